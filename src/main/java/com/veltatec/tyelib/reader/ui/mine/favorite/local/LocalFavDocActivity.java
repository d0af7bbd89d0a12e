/*
 * Shows favorite docs held in the local database, reusing BaseFavoriteDocActivity with a
 * LocalFavoriteDocPresenter. The base mListener is registered with the database favorite operator
 * in initLayout and removed in onDestroy, so favorites added or removed there show up in the list.
 */
package com.veltatec.tyelib.reader.ui.mine.favorite.local;

import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.BaseFavoriteDocActivity;

import app.favorite.task.LocalFavoriteDocPresenter;
import app.mvp.BasePresenter;
import fav.doc.FavDocListener;

public class LocalFavDocActivity extends BaseFavoriteDocActivity {

    @Override
    public final void initLayout() {
        super.initLayout();
        // 添加收藏文档操作的回调
        TyDbManager.getInstance().getFavDocOperator().addListener((FavDocListener<MyFavoriteDoc>)mListener);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LocalFavoriteDocPresenter(this, this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initLayout. The cast is unchecked because mListener
        // is declared with the base's type parameter.
        TyDbManager.getInstance().getFavDocOperator().removeListener((FavDocListener<MyFavoriteDoc>)mListener);
    }
}
