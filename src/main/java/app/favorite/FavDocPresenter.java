/*
 * Connects loading and removing favorites to the server API. loadDocs wraps a FavDocListLoader in
 * an Observable, and deleteDoc sends an unfavorite request keyed by the document's MD5. Both
 * register through addSubscription with subscribers that report back to the same view.
 */
package app.favorite;

import android.content.Context;

import app.zenlanix.UserSession;
import app.deviceid.DeviceIDManager;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.NetFavDoc;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocReq;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocContract;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.FavoriteDocPresenter;

import rx.Observable;

public final class FavDocPresenter extends FavoriteDocPresenter{
    public FavDocPresenter(Context context, FavoriteDocContract.View view) {
        super(context, view);
    }

    @Override
    public void loadDocs(int pageNum) {

        addSubscription(Observable.create(new FavDocListLoader(this, pageNum)), new FavDocListSubscriber(this));
    }

    @Override
    public void deleteDoc(AbsFavDoc doc) {
        // Only NetFavDoc instances are accepted; any other AbsFavDoc fails this cast with a
        // ClassCastException.
        NetFavDoc netFavDoc = (NetFavDoc) doc;
        UserUnFavDocReq request = new UserUnFavDocReq();
        request.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        request.setUserID(UserSession.instance.userId);
        request.setDocMd5(netFavDoc.getMd5());

        addSubscription(mTyApiServiceV2.unFavoriteDoc(request), new UnFavDocSubscriber(this, netFavDoc));
    }

}
