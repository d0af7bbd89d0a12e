/*
 * Binds MineFragment's one ViewPager field: bind finds the required view by its integer id and
 * casts it, and unbind sets the field back to null.
 */
package com.veltatec.tyelib.reader.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

public class MineFragment$$ViewBinder<T extends com.veltatec.tyelib.reader.ui.mine.MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297302, "field 'mVpContent'");
    target.mVpContent = finder.castView(view, 2131297302, "field 'mVpContent'");
  }

  @Override
  public void unbind(T target) {
    target.mVpContent = null;
  }
}
