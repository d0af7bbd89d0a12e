/*
 * Sets the application-wide needProxy flag from the proxy manager, logs how long the lookup took,
 * then emits one TRUE and completes. An exception from the lookup goes to onError instead, so
 * later steps in a chain run only after the flag is set.
 */
package com.veltatec.tyelib.reader.ui;

import android.util.Log;

import com.veltatec.tyelib.reader.app.TyApplication;
import com.veltatec.tyelib.reader.sdk.config.TyPrivateProxyManager;

import rx.Observable;
import rx.Subscriber;

public final class ProxyCheckOnSubscribe implements Observable.OnSubscribe {
    @Override
    public void call(Object arg) {
        Subscriber subscriber = (Subscriber) arg;
        try {
            long startMs;
            startMs = System.currentTimeMillis();
            TyApplication.needProxy = TyPrivateProxyManager.getInstance().isNeedProxy();
            long endMs = System.currentTimeMillis();
            Log.e("TySplash", "fetch proxy:" + (endMs - startMs));

            subscriber.onNext(Boolean.TRUE);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
