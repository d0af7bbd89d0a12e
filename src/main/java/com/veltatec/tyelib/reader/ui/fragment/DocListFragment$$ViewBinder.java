/*
 * Binds DocListFragment's four view fields from the inflated layout and clears them again. bind
 * looks each id up with findRequiredView, which fails with the quoted field description if the
 * view is absent. castView then casts the view to the field's type. unbind sets the same fields to
 * null so the fragment no longer holds the views.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;

public class DocListFragment$$ViewBinder<T extends DocListFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tip_view, "field 'mTipView'");
        target.mTipView = finder.castView(view, R.id.tip_view, "field 'mTipView'");
        target.mRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mFlContent = finder.castView(finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'"), R.id.fl_content, "field 'mFlContent'");
        target.mRvNews = finder.castView(finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'"), R.id.rv_news, "field 'mRvNews'");

    }

    @Override
    public void unbind(T target)
    {
        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mFlContent = null;
        target.mRvNews = null;
    }
}
