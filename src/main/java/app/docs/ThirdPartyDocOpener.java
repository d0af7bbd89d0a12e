/*
 * Works like the recent-document opener but asks DocOpenerFactory for a third-party opener. On
 * subscription it looks up path in the recent-document table. If no row exists it errors with a
 * message-less Exception; otherwise it emits one opener and completes.
 */
package app.docs;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentDataConvertUtil;
import com.veltatec.tyelib.reader.ui.recent.opener.DocOpenerFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public final class ThirdPartyDocOpener implements Observable.OnSubscribe {

    public final String path;
    public final Context context;

    public ThirdPartyDocOpener(String path, Context context) {
        this.path = path;
        this.context = context;
    }

    @Override
    public void call(Object subscriber) {
        Observer castedSubscriber = (Subscriber) subscriber;

        // This lookup is blocking and runs on whichever thread subscribes.
        RecentReadDoc dbData = TyDbManager.getInstance().getRecentDocOperator().findByPath(path);
        if(dbData == null){
            castedSubscriber.onError(new Exception());
        }else {
            IRecentDoc recentDoc = RecentDataConvertUtil.fromDbData(dbData);
            castedSubscriber.onNext(DocOpenerFactory.getInstance().getThirdPartyOpener(context, recentDoc));
            castedSubscriber.onCompleted();
        }
    }
}
