/*
 * Favorite-documents screen that keeps all behaviour of the shared favorite document activity and
 * only supplies a FavDocPresenter, passing itself as both constructor arguments.
 */
package com.veltatec.tyelib.reader.ui.mine.favorite.net;

import com.veltatec.tyelib.reader.ui.mine.favorite.common.BaseFavoriteDocActivity;

import app.favorite.FavDocPresenter;
import app.mvp.BasePresenter;

public class NetFavDocActivity extends BaseFavoriteDocActivity {


    @Override
    public final void initLayout() {
        super.initLayout();

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new FavDocPresenter(this, this);
    }
}
