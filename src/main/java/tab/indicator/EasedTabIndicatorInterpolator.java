/*
 * Moves the tab indicator between two tab titles with eased edges and keeps its top and bottom.
 * The leading edge follows a sine curve and the trailing edge follows one minus cosine, so the
 * indicator stretches during the move.
 */
package tab.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import anim.Interpolation;

import com.google.android.material.tabs.TabLayout;

public final class EasedTabIndicatorInterpolator extends com.google.android.material.tabs.a_2 {
  
    @Override
    public final void b(TabLayout tab, View startTitle, View endTitle, float fraction, Drawable indicator) {
      RectF startIcon = com.google.android.material.tabs.a_2.a(tab, startTitle);
      RectF endIcon = com.google.android.material.tabs.a_2.a(tab, endTitle);
      float leftFraction;
      float rightFraction;
      // Equal left edges take the else branch. Moving right at fraction 0.5, leftFraction is 1 -
      // cos(π/4), about 0.29, and rightFraction is sin(π/4), about 0.71. Both curves give 0 at
      // fraction 0 and 1 at fraction 1.
      if(startIcon.left < endIcon.left){
        // 从左向右移动
        leftFraction = (float) (1 - Math.cos(fraction*Math.PI/2)); // 1-cosx
        rightFraction = (float) Math.sin(fraction*Math.PI/2); // sinx
      }else {
        // 从右向左移动
        leftFraction = (float) Math.sin(fraction*Math.PI/2);
        rightFraction = (float) (1-Math.cos(fraction*Math.PI/2));
      }
      int left = Interpolation.lerp((int) startIcon.left, (int) endIcon.left, leftFraction);
      int right = Interpolation.lerp((int) startIcon.right, (int) endIcon.right, rightFraction);
      indicator.setBounds(
        left,
        indicator.getBounds().top,
        right,
        indicator.getBounds().bottom
      );
    }
  }
