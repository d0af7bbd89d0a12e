/*
 * Requests the first page of favorite documents, 20 items, from the remote API service. The
 * response is converted by FavDocMapper and handed to FavoriteListSubscriber, and the whole chain
 * is registered through the base class's addSubscription.
 */
package app.favorite.task;

import android.content.Context;
import android.util.Log;

import app.mvp.BasePresenter;
import mapper.FavDocMapper;

import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListReq;

/**
 * 从服务端加载我的收藏列表。
 */
public final class FavoriteListPresenter extends BasePresenter<FavoriteDeleteView> {
    public FavoriteListPresenter(Context uiContext, FavoriteDeleteView mView) {
        super(uiContext, mView);
    }

    public void loadFavoriteDocs() {
        Log.e("MyFavoriteDocPresenter", "pageSize:20 offset:0");

        UserFavDocListReq req = new UserFavDocListReq();
        req.setDeviceID(1L);
        req.setUserID(1L);
        req.setPageNum(1);
        req.setPageSize(20);

        // The response is mapped before the subscriber sees it, so FavoriteListSubscriber receives
        // FavDocMapper's output rather than the raw API response.
        addSubscription(
                mTyApiServiceV2
                        .favDocList(req)
                        .map(new FavDocMapper()),
                new FavoriteListSubscriber());
    }


}
