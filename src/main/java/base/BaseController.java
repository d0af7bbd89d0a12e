package base;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.favorite.IFavoriteDocOperator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the detail screen's favourite and share controllers: the server API, the local
 * favourites table, and requests run on io with results on the main thread (as BasePresenter).
 */
public class BaseController {

    public TyApiServiceV2 getService() {
        return ApiRetrofit.getInstance().getTyApiServiceV2();
    }

    public IFavoriteDocOperator getFavDocOperator() {
        return TyDbManager.getInstance().getFavDocOperator();
    }

    public void subscribe(Observable observable, Subscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
