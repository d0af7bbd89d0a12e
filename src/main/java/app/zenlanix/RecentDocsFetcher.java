/*
 * Loads every recent-read row, converts it, and resolves local copies of cloud documents. It emits
 * the result as one list and then completes. No rows gives an empty list, and any failure,
 * including one while resolving, goes to onError.
 */
package app.zenlanix;

import android.util.Log;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentDataConvertUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class RecentDocsFetcher implements Observable.OnSubscribe<List<IRecentDoc>> {

        public final RecentDocManager manager = RecentDocManager.instance;

        @Override
        public final void call(Subscriber<? super List<IRecentDoc>> subscriber) {
            try {
                // Reads the whole table, so all local-file hashing in resolveLocalDocs runs in
                // this one call.
                List<RecentReadDoc> list = manager.getRecentDocOperator().loadAll();
                if(list != null && !list.isEmpty()){
                    Log.e("TyManager","getAllRecentDoc size:" + list.size());
                    List<IRecentDoc> docs = RecentDataConvertUtil.fromDbData(list);
                    docs = RecentDocManager.resolveLocalDocs(manager, docs);
                    subscriber.onNext(docs);
                    subscriber.onCompleted();
                }else{
                    // Subscribers always get one onNext, even when there are no rows.
                    subscriber.onNext(new ArrayList<IRecentDoc>(0));
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }
