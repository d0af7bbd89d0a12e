/*
 * Finds the required pager view by its id in the source and assigns it to the target's mVpContent;
 * unbind clears that field again.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

public class RecentReadFragment$$ViewBinder<T extends RecentReadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field, for use in the error message if the view is missing.
    view = finder.findRequiredView(source, 2131297302, "field 'mVpContent'");
    target.mVpContent = (ViewPager) finder.castView(view, 2131297302, "field 'mVpContent'");
  }

  @Override
  public void unbind(T target) {
    target.mVpContent = null;
  }
}
