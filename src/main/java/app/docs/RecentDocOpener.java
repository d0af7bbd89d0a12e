/*
 * Turns a recent-document lookup into an RxJava 1 source. When subscribed, it finds the stored
 * record for path and converts it. It then emits one opener built by DocOpenerFactory from the
 * stored context and helper.
 */
package app.docs;

import android.content.Context;

import com.zenvovel.common.FBReaderHelper;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentDataConvertUtil;
import com.veltatec.tyelib.reader.ui.recent.opener.DocOpenerFactory;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public final class RecentDocOpener implements Observable.OnSubscribe {

    public final String path;
    public final Context context;
    public final FBReaderHelper helper;

    public RecentDocOpener(String path, Context context, FBReaderHelper helper) {
        this.path = path;
        this.context = context;
        this.helper = helper;
    }

    @Override
    public void call(Object subscriber) {
        // The database lookup runs synchronously on the subscribing thread. A missing record ends
        // the stream with a message-less Exception. A found record gives exactly one onNext
        // followed by onCompleted.
        Observer castedSubscriber = (Subscriber) subscriber;

        RecentReadDoc dbData = TyDbManager.getInstance().getRecentDocOperator().findByPath(path);
        if(dbData == null){
            castedSubscriber.onError(new Exception());
        }else {
            IRecentDoc recentDoc = RecentDataConvertUtil.fromDbData(dbData);
            castedSubscriber.onNext(DocOpenerFactory.getInstance().getOpener(context, recentDoc, helper));
            castedSubscriber.onCompleted();
        }
    }
}
