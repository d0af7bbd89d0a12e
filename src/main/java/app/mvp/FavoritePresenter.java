/*
 * Adds, removes and checks favorite documents, choosing the store by login state. A logged-in user
 * goes through the V2 favorite endpoints, while a guest's favorites live in the local
 * favorite-document table reached through TyDbManager. Add and remove run asynchronously through
 * addSubscription and report their result only by toast. isFavorite and checkDownloadPermission
 * block the calling thread until the first response arrives. Server requests carry the session
 * user id and the server device id. Guest records are matched by md5, with zlibPageUrl as the
 * fallback key.
 */
package app.mvp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.data.AbsResponse;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermReq;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.favorite.IFavoriteDocOperator;
import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.FavDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocResp;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocResp;

import app.zenlanix.UserSession;

import app.deviceid.DeviceIDManager;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * The view must be a ShareDocView so that ShareDocSubscriber can report share results to it.
 */
public abstract class FavoritePresenter<T extends ShareDocView> extends BasePresenter<T> {
    public FavoritePresenter(Context context, T view) {
        super(context, view);
    }

    /**
     * ftime is used only when a guest record is stored locally; the server request carries every
     * other argument.
     */
    public final void addFavorite(String md5, String name, long fileSize, String docType, String author, int isOwn, String zlibPageUrl, long ftime) {
        if (UserSession.instance.isLoggedIn()) {
            // For a logged-in user an empty md5 ends the call with no request and no toast, so a
            // document known only by zlibPageUrl is not favorited on the server.
            if (TextUtils.isEmpty(md5)) {
                return;
            }
            UserFavDocReq userFavDocReq = new UserFavDocReq();
            userFavDocReq.setUserID(UserSession.instance.userId);
            userFavDocReq.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
            // The request takes a list of documents; this call always sends a list of one.
            ArrayList arrayList = new ArrayList();
            FavDocData favDocData = new FavDocData();
            favDocData.setMd5(md5);
            favDocData.setIsOwn(isOwn);
            favDocData.setName(name);
            favDocData.setAuthor(author);
            favDocData.setFileSize(fileSize);
            favDocData.setDocType(docType);
            favDocData.setZlibPageUrl(zlibPageUrl);
            arrayList.add(favDocData);
            userFavDocReq.setDocs(arrayList);
            addSubscription(this.mTyApiServiceV2.favoriteDoc(userFavDocReq), new Subscriber() {

                @Override // rx.Observer
                public final void onCompleted() {
                }

                @Override // rx.Observer
                public final void onError(Throwable throwable) {
                    Log.e("FavoritePresenter", "favorite request failed", throwable);
                    Toast.makeText(BaseApp.context, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                }

                @Override // rx.Observer
                public final void onNext(Object result) {
                    AbsResponse response = (UserFavDocResp) result;
                    // Success is the error code "200" compared as a string, ignoring case; any
                    // other code shows the server's message instead.
                    if (response.getErrorCode().equalsIgnoreCase("200")) {
                        Toast.makeText(BaseApp.context, R.string.favorite_successed, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("FavoritePresenter", "favorite rejected: " + response.getErrorCode() + " " + response.getErrorMsg());
                        Toast.makeText(BaseApp.context, String.valueOf(response.getErrorMsg()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Returning here keeps a logged-in user's favorite out of the local table.
            return;
        }
        // The guest path wraps the database work in an Observable, so addSubscription runs it on
        // the IO thread and the toast appears on the main thread.
        addSubscription(Observable.create(new Observable.OnSubscribe() {

                    @Override // rx.functions.Action1
                    public final void call(Object subscriberObject) {
                        Subscriber subscriber = (Subscriber) subscriberObject;
                        // Each record is matched by its key, md5 when present and otherwise
                        // zlibPageUrl, so favoriting the same document twice stores one row; with
                        // both keys empty nothing is stored.
                        if (!TextUtils.isEmpty(md5)) {
                            if (FavoritePresenter.this.getFavDocOperator().findByMd5(md5) == null) {
                                FavoritePresenter.this.getFavDocOperator().add(md5, name, fileSize, docType, author, isOwn, zlibPageUrl, ftime);
                            }
                        } else if (!TextUtils.isEmpty(zlibPageUrl) && FavoritePresenter.this.getFavDocOperator().findByZlibPageUrl(zlibPageUrl) == null) {
                            FavoritePresenter.this.getFavDocOperator().add(md5, name, fileSize, docType, author, isOwn, zlibPageUrl, ftime);
                        }
                        // onNext fires whether or not a row was added, so the success toast shows
                        // even for an existing favorite.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }), new Subscriber() {

            @Override // rx.Observer
            public final void onCompleted() {
            }

            // Database errors on the guest path end here with no message to the user.
            @Override // rx.Observer
            public final void onError(Throwable throwable) {
            }

            @Override // rx.Observer
            public final void onNext(Object result) {
                Toast.makeText(BaseApp.context, R.string.favorite_successed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Blocks the calling thread until the permission endpoint emits its first response. An
     * exception carried inside the response is thrown rather than returned, and errors from the
     * blocking call itself are thrown too.
     */
    public final DownloadPermResponse checkDownloadPermission(String docName, String docMd5, long fileSize, String docFileType, String zlibPageUrl) throws Exception {
        DownloadPermReq downloadPermReq = new DownloadPermReq();
        downloadPermReq.setUserID(UserSession.instance.userId);
        downloadPermReq.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        downloadPermReq.setDocName(docName);
        downloadPermReq.setDocMd5(docMd5);
        downloadPermReq.setFileSize(fileSize);
        downloadPermReq.setDocFileType(docFileType);
        downloadPermReq.setZlibPageUrl(zlibPageUrl);
        DownloadPermResponse downloadPermResponse = this.mTyApiServiceV2.checkDownloadPermission(downloadPermReq).toBlocking().first();
        Exception exception = downloadPermResponse.getException();
        if (exception == null) {
            return downloadPermResponse;
        }
        throw exception;
    }

    public final IFavoriteDocOperator getFavDocOperator() {
        return TyDbManager.getInstance().getFavDocOperator();
    }

    /**
     * A guest's answer comes from the local table by md5. A logged-in user's answer comes from the
     * status endpoint through a blocking call.
     */
    public final boolean isFavorite(String md5) {
        if (!UserSession.instance.isLoggedIn()) {
            return getFavDocOperator().findByMd5(md5) != null;
        }
        FavDocData favDocData = new FavDocData();
        favDocData.setMd5(md5);
        UserFavDocReq userFavDocReq = new UserFavDocReq();
        userFavDocReq.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        userFavDocReq.setUserID(UserSession.instance.userId);
        ArrayList arrayList = new ArrayList();
        arrayList.add(favDocData);
        userFavDocReq.setDocs(arrayList);
        try {
            // A successful status response counts as favorited; any other response, or any
            // exception, gives false.
            if (this.mTyApiServiceV2.favoriteDocStatus(userFavDocReq).toBlocking().first().isSuccess()) {
                return true;
            }
            return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * For a logged-in user only md5 is sent, so zlibPageUrl matters only when removing a guest
     * record.
     */
    public final void removeFavorite(String md5, String zlibPageUrl) {
        if (UserSession.instance.isLoggedIn()) {
            UserUnFavDocReq userUnFavDocReq = new UserUnFavDocReq();
            userUnFavDocReq.setUserID(UserSession.instance.userId);
            userUnFavDocReq.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
            userUnFavDocReq.setDocMd5(md5);
            addSubscription(this.mTyApiServiceV2.unFavoriteDoc(userUnFavDocReq), new Subscriber() {

                @Override // rx.Observer
                public final void onCompleted() {
                }

                @Override // rx.Observer
                public final void onError(Throwable throwable) {
                    Log.e("FavoritePresenter", "unfavorite request failed", throwable);
                    Toast.makeText(BaseApp.context, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                }

                @Override // rx.Observer
                public final void onNext(Object result) {
                    AbsResponse response = (UserUnFavDocResp) result;
                    if (response.getErrorCode().equalsIgnoreCase("200")) {
                        Toast.makeText(BaseApp.context, R.string.remove_favorite_successed, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("FavoritePresenter", "unfavorite rejected: " + response.getErrorCode() + " " + response.getErrorMsg());
                        Toast.makeText(BaseApp.context, String.valueOf(response.getErrorMsg()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return;
        }
        addSubscription(Observable.create(new Observable.OnSubscribe() {

                    @Override // rx.functions.Action1
                    public final void call(Object subscriberObject) {
                        Subscriber subscriber = (Subscriber) subscriberObject;
                        // md5 is looked up first and zlibPageUrl only when no record matches it,
                        // so at most one row is removed.
                        MyFavoriteDoc findByMd5 = FavoritePresenter.this.getFavDocOperator().findByMd5(md5);
                        if (findByMd5 != null) {
                            FavoritePresenter.this.getFavDocOperator().remove(findByMd5);
                        } else {
                            MyFavoriteDoc findByZlibPageUrl = FavoritePresenter.this.getFavDocOperator().findByZlibPageUrl(zlibPageUrl);
                            if (findByZlibPageUrl != null) {
                                FavoritePresenter.this.getFavDocOperator().remove(findByZlibPageUrl);
                            }
                        }
                        // onNext fires even when no matching record existed, so the removal toast
                        // still appears.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }
                }), new Subscriber() {

            @Override // rx.Observer
            public final void onCompleted() {
            }

            @Override // rx.Observer
            public final void onError(Throwable throwable) {
            }

            @Override // rx.Observer
            public final void onNext(Object result) {
                Toast.makeText(BaseApp.context, R.string.remove_favorite_successed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
