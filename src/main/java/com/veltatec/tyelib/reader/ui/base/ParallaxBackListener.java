/*
 * Slide listener for the parallax back layout that only holds a BaseActivity reference.
 */
package com.veltatec.tyelib.reader.ui.base;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

public final class ParallaxBackListener implements ParallaxBackLayout.ParallaxSlideListener {

  public BaseActivity activity;

}
