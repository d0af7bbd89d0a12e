/*
 * Binds four views of a MyFavoriteDocActivity by resource id and clears them again. bind looks up
 * each required view in the source and assigns it to the matching public field. unbind nulls the
 * same four fields, so the activity stops holding its views.
 */
package com.veltatec.tyelib.reader.ui.mine.favorite.local;

import android.view.View;

public class MyFavoriteDocActivity$$ViewBinder<T extends MyFavoriteDocActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the field name in its message when the layout lacks the id,
        // so activity_fav_doc must contain all four ids.
        target.mTipView = finder.castView((View) finder.findRequiredView(source, 2131297171, "field 'mTipView'"), 2131297171, "field 'mTipView'");
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, 2131297020, "field 'mRefreshLayout'"), 2131297020, "field 'mRefreshLayout'");
        target.mFlContent = finder.castView((View) finder.findRequiredView(source, 2131296652, "field 'mFlContent'"), 2131296652, "field 'mFlContent'");
        target.mRvFavDoc = finder.castView((View) finder.findRequiredView(source, 2131297039, "field 'mRvFavDoc'"), 2131297039, "field 'mRvFavDoc'");
    }

    @Override
    public void unbind(T target) {
        // Any use of these fields after unbind sees null.
        target.mTipView = null;
        target.mRefreshLayout = null;
        target.mFlContent = null;
        target.mRvFavDoc = null;
    }
}
