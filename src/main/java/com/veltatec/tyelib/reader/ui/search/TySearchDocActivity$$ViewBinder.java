/*
 * Binds the search screen's five views by id: result list, keyword field, search button, hint text
 * and refresh layout. bind stores each looked-up, cast view in its field, and unbind sets all five
 * back to null. It implements ButterKnife.ViewBinder directly and has no parent binder to call.
 */
package com.veltatec.tyelib.reader.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.veltatec.tyelib.reader.R;

public class TySearchDocActivity$$ViewBinder<T extends TySearchDocActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the layout has no view with this
        // id.
        view = (View) finder.findRequiredView(source, R.id.rv_result, "field 'mRvResult'");
        target.mRvResult = (PowerfulRecyclerView) finder.castView(view, R.id.rv_result, "field 'mRvResult'");
        view = (View) finder.findRequiredView(source, R.id.et_search_key, "field 'mEtSearchKey'");
        target.mEtSearchKey = (EditText) finder.castView(view, R.id.et_search_key, "field 'mEtSearchKey'");
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
        target.mTvSearch = (TextView) finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
        view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields bind set, so the activity holds no views after unbinding.
        target.mRvResult = null;
        target.mEtSearchKey = null;
        target.mTvSearch = null;
        target.mTvHint = null;
        target.mRefreshLayout = null;
    }
}
