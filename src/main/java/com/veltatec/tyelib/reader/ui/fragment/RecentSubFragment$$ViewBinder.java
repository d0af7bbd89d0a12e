/*
 * Fills the fragment's three view fields from the layout by id, failing if a view is missing or
 * has the wrong type, and sets them back to null on unbind.
 */
package com.veltatec.tyelib.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;

public class RecentSubFragment$$ViewBinder<T extends RecentSubFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field description is only used in the error raised when the required view is
        // absent.
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'");
        target.mFlContent = finder.castView(view, R.id.fl_content, "field 'mFlContent'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
        view = finder.findRequiredView(source, R.id.rv_news, "field 'mRvNews'");
        target.mRvNews = finder.castView(view, R.id.rv_news, "field 'mRvNews'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the view references lets them be collected once the target no longer shows this
        // layout.
        target.mFlContent = null;
        target.mTvHint = null;
        target.mRvNews = null;
    }
}
