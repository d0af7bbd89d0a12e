/*
 * Loads one page of the user's favorite documents from the server when subscribed. call() builds a
 * request with the server device id and the user id, blocks on favDocList and emits the page as a
 * list of NetFavDoc. Any exception goes to onError, including one thrown by the blocking device id
 * lookup.
 */
package app.favorite;

import app.zenlanix.UserSession;
import app.deviceid.DeviceIDManager;

import com.veltatec.tyelib.reader.sdk.userCenter.favorite.FavDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.NetFavDoc;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListResp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class FavDocListLoader implements Observable.OnSubscribe<List<NetFavDoc>>{
    public final FavDocPresenter presenter;
    public final int pageNum;
    public final int pageSize;

    public FavDocListLoader(FavDocPresenter presenter, int pageNum) {
        this.presenter = presenter;
        this.pageNum = pageNum;
        // Page size is fixed at 20 for every request.
        this.pageSize = 20;
    }

    @Override
    public void call(Subscriber<? super List<NetFavDoc>> subscriber) {
        try {
            UserFavDocListReq request = new UserFavDocListReq();
            // The first call may block on network checks and a request, because DeviceIDManager
            // fills its cache lazily.
            request.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
            request.setUserID(UserSession.instance.userId);
            // The activity counts pages from 0, the server from 1.
            request.setPageNum(this.pageNum + 1);
            request.setPageSize(this.pageSize);
            UserFavDocListResp resp = this.presenter.mTyApiServiceV2.favDocList(request)
                    .toBlocking().first();
            // An empty page is still emitted as an empty list, so the subscriber always gets one
            // onNext before completion.
            if (resp.getData().isEmpty()) {
                subscriber.onNext(new ArrayList<NetFavDoc>());
                subscriber.onCompleted();
            } else {
                List<FavDocData> respdata = resp.getData();
                List<NetFavDoc> docList = new ArrayList<>();
                for (FavDocData data : respdata) {
                    docList.add(new NetFavDoc(data));
                }
                subscriber.onNext(docList);
                subscriber.onCompleted();
            }
        } catch (Exception exception) {
            subscriber.onError(exception);
        }
    }
}
