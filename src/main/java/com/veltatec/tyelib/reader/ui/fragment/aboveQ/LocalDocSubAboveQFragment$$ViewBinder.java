/*
 * Connects the fragment's four public view fields to views found in the inflated layout. bind
 * looks up each view through the Finder as required and casts it to the field's type. unbind sets
 * the same four fields back to null, so views from a destroyed layout are no longer referenced.
 */
package com.veltatec.tyelib.reader.ui.fragment.aboveQ;

import android.view.View;

import butterknife.ButterKnife;

public class LocalDocSubAboveQFragment$$ViewBinder<T extends LocalDocSubAboveQFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast that uses the same id, and the quoted field name is used
    // in the Finder's error text.
    view = finder.findRequiredView(source, 2131296494, "field 'mBtnLoadLocalDoc'");
    target.mBtnLoadLocalDoc = finder.castView(view, 2131296494, "field 'mBtnLoadLocalDoc'");
    view = finder.findRequiredView(source, 2131297020, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, 2131297020, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, 2131297040, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, 2131297040, "field 'mRvNews'");
    view = finder.findRequiredView(source, 2131296652, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, 2131296652, "field 'mFlContent'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnLoadLocalDoc = null;
    target.mRefreshLayout = null;
    target.mRvNews = null;
    target.mFlContent = null;
  }
}
