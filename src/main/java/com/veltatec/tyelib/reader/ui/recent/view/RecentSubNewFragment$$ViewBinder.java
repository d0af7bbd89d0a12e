/*
 * Generated ButterKnife binder for RecentSubNewFragment: bind looks up each bound view in the
 * source by its integer id, casts it to the field's type and stores it on the fragment, and unbind
 * clears the same six fields afterwards.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

import android.view.View;

import butterknife.ButterKnife;

public class RecentSubNewFragment$$ViewBinder<T extends RecentSubNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not present in the
    // source, so every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, 2131296652, "field 'mFlContent'");
    target.mFlContent = finder.castView(view, 2131296652, "field 'mFlContent'");
    view = finder.findRequiredView(source, 2131297216, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, 2131297216, "field 'mTvHint'");
    view = finder.findRequiredView(source, 2131296729, "field 'mIvInfo'");
    target.mIvInfo = finder.castView(view, 2131296729, "field 'mIvInfo'");
    view = finder.findRequiredView(source, 2131297040, "field 'mRvNews'");
    target.mRvNews = finder.castView(view, 2131297040, "field 'mRvNews'");
    view = finder.findRequiredView(source, 2131297020, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, 2131297020, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, 2131296494, "field 'mBtnLoadLocalDoc'");
    target.mBtnLoadLocalDoc = finder.castView(view, 2131296494, "field 'mBtnLoadLocalDoc'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views, so any use of them after
    // unbind fails on null.
    target.mFlContent = null;
    target.mTvHint = null;
    target.mIvInfo = null;
    target.mRvNews = null;
    target.mRefreshLayout = null;
    target.mBtnLoadLocalDoc = null;
  }
}
