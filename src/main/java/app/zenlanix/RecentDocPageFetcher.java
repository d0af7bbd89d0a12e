/*
 * Loads one page of recent-read rows and converts them to display entries, replacing downloaded
 * cloud docs with their local versions. It emits that list once and then completes. An empty or
 * null page emits an empty list, and any exception is sent to onError.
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

public final class RecentDocPageFetcher implements Observable.OnSubscribe<List<IRecentDoc>> {

    /**
     * Taken from the shared instance when the fetcher is built.
     */
    public final RecentDocManager manager = RecentDocManager.instance;

    public final int page;
    public final int pageSize;

    public RecentDocPageFetcher(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final void call(Subscriber<? super List<IRecentDoc>> subscriber) {
        try {
            // Pages start at 1. With page 3 and pageSize 20, the offset is 40, so rows 41 to 60
            // are read.
            int offset = (page - 1) * pageSize;
            List<RecentReadDoc> list = manager.getRecentDocOperator().loadByPage(offset, pageSize);
            if (list != null && !list.isEmpty()) {
                Log.e("TyManager", "getAllRecentDoc size:" + list.size());
                List<IRecentDoc> docs = RecentDataConvertUtil.fromDbData(list);
                docs = RecentDocManager.resolveLocalDocs(manager, docs);
                subscriber.onNext(docs);
                subscriber.onCompleted();
            } else {
                // Subscribers always get one onNext, even when there are no rows.
                subscriber.onNext(new ArrayList<IRecentDoc>(0));
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

}
