package com.veltatec.tyelib.reader.ui.mine.favorite.common;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;

import app.mvp.BasePresenter;

/**
 * The view type and doc type are shared with FavoriteDocContract.View; loadDocs and deleteDoc are left to subclasses.
 */
public abstract class FavoriteDocPresenter<T extends AbsFavDoc> extends BasePresenter<FavoriteDocContract.View<T>>
        implements FavoriteDocContract<T> {

    public FavoriteDocPresenter(Context context, FavoriteDocContract.View view) {
        super(context, view);
    }
}
