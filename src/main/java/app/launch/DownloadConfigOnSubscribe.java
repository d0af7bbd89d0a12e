/*
 * Emits one Boolean saying whether the config manager allows downloads and then completes; an
 * exception from the lookup goes to onError instead, so onCompleted is skipped.
 */
package app.launch;

import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;

import rx.Observable;
import rx.Subscriber;

public final class DownloadConfigOnSubscribe implements Observable.OnSubscribe {
    public DownloadConfigOnSubscribe() {
    }

    @Override
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        try {
            subscriber.onNext(Boolean.valueOf(TyConfigManager.getInstance().isAllowDownload()));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
