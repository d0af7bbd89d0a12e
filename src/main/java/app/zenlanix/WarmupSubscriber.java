/*
 * Pulls the read records through a new ReadRecordSync. It then emits true once and completes, or
 * sends any exception to onError.
 */
package app.zenlanix;

import app.readrecord.ReadRecordSync;
import rx.Observable;
import rx.Subscriber;

public final class WarmupSubscriber implements Observable.OnSubscribe<Boolean> {

    @Override
    public final void call(Subscriber<? super Boolean> subscriber) {
        try {
            new ReadRecordSync().pullReadRecords();
            subscriber.onNext(true);
            subscriber.onCompleted();
        } catch (Exception e){
            subscriber.onError(e);
        }
    }
}
