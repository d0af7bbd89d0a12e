/*
 * Stand-in for anzewei ParallaxBackLayout (a swipe-back layout, not served by any registry): only the
 * slide-listener type that ui/base/ParallaxBackListener implements. Nothing in the app creates the layout.
 */
package com.github.anzewei.parallaxbacklayout.widget;

public class ParallaxBackLayout {
    public interface ParallaxSlideListener {
    }
}
