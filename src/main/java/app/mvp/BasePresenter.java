/*
 * Base presenter holding the view, a context and the two API services from ApiRetrofit. Subclasses
 * start requests through addSubscription, which subscribes on the IO scheduler, delivers callbacks
 * on the Android main thread and keeps every subscription in one lazily created
 * CompositeSubscription. detachView drops the view and unsubscribes them all.
 */
package app.mvp;

import android.content.Context;
import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiService;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V> {
    private CompositeSubscription mCompositeSubscription;//订阅者
    public V mView;
    public TyApiService mTyApiService = ApiRetrofit.getInstance().getTyApiService();
    public TyApiServiceV2 mTyApiServiceV2 = ApiRetrofit.getInstance().getTyApiServiceV2();
    public Context mContext;

    public void attachView(V v) {
        this.mView = v;
    }

    public BasePresenter(Context context, V v) {
        this.mContext = context;
        attachView(v);
    }

    /**
     * 订阅
     * @param observable 被订阅者
     * @param subscriber 订阅者
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {//CompositeSubscription属于rxjava的一个东西,主要用来取消订阅
            mCompositeSubscription = new CompositeSubscription();
        }

        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())//订阅在IO线程
                        .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                        .subscribe(subscriber));//订阅：subscriber订阅observable
    }

    public void detachView() {
        this.mView = null;
        onUnsubscribe();
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {//取消订阅
            // An unsubscribed CompositeSubscription also unsubscribes anything added to it later,
            // so requests started after detaching are cancelled at once.
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Only a message equal to "connection reset", ignoring case, shows a toast; a null message or
     * any other error is ignored.
     */
    public void showErrorToast(Throwable throwable) {
        if (throwable.getMessage() == null) {
            return;
        }

        if (throwable.getMessage().equalsIgnoreCase("connection reset")) {
            Toast.makeText(BaseApp.context, R.string.network_4g_access_failed, Toast.LENGTH_LONG).show();
        }
    }
}
