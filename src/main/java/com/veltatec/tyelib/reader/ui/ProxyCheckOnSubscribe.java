package com.veltatec.tyelib.reader.ui;

import android.util.Log;

import com.veltatec.tyelib.reader.app.TyApplication;
import com.veltatec.tyelib.reader.sdk.config.TyPrivateProxyManager;

import rx.Observable;
import rx.Subscriber;

public final class ProxyCheckOnSubscribe implements Observable.OnSubscribe {
    @Override
    public void call(Object paramObject) {
        Subscriber paramSubscriber = (Subscriber) paramObject;
        try {
            long t;
            t = System.currentTimeMillis();
            TyApplication.needProxy = TyPrivateProxyManager.getInstance().isNeedProxy();
            long t2 = System.currentTimeMillis();
            Log.e("TySplash", "fetch proxy:" + (t2 - t));

            paramSubscriber.onNext(Boolean.TRUE);
            paramSubscriber.onCompleted();
        } catch (Exception e) {
            paramSubscriber.onError(e);
        }
    }
}
