package com.veltatec.tyelib.reader.ui.base;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

public final class ParallaxBackListener implements ParallaxBackLayout.b_2 {

  /**
   * Starts null; assign the activity before this listener is used.
   */
  public BaseActivity activity;

}
