/*
 * Runs a keyword search one page at a time and reports each page to the DocSearchCallback view.
 * searchDocs wraps requestSearchPage in an Observable and registers it with addSubscription. The
 * resulting list goes to onSearchResult, and any failure goes to a toast plus onSearchFailed, both
 * tagged with the requested page number.
 */
package docsearch;

import android.content.Context;
import android.text.TextUtils;

import app.mvp.BasePresenter;

import com.veltatec.tyelib.reader.sdk.data.DocSearchRequest;
import com.veltatec.tyelib.reader.sdk.search.ZlibBookInfo;
import com.veltatec.tyelib.reader.sdk.search.ZlibSearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;

public final class DocSearchPresenter extends BasePresenter<DocSearchCallback> {
    public DocSearchPresenter(Context context, DocSearchCallback docSearchCallback) {
        super(context, docSearchCallback);
    }

    /**
     * Blocks on the first response from searchDoc, asks for 50 results per page and wraps each
     * ZlibBookInfo in a ZlibBookWrapper. An empty books list gives an empty list, while a null one
     * throws in the loop.
     */
    public static List requestSearchPage(DocSearchPresenter docSearchPresenter, String keyword, int page) {
        Objects.requireNonNull(docSearchPresenter);
        DocSearchRequest searchDocReq = new DocSearchRequest();
        searchDocReq.setKey(keyword);
        searchDocReq.setPageNum(page);
        searchDocReq.setPageSize(50);
        ArrayList arrayList = new ArrayList();
        ZlibSearchResponse zlibSearchResponse = docSearchPresenter.mTyApiServiceV2.searchDoc(searchDocReq).toBlocking().first();
        for (ZlibBookInfo zlibBookInfo : zlibSearchResponse.getBooks()) {
            arrayList.add(new ZlibBookWrapper(zlibBookInfo));
        }
        return arrayList;
    }

    public final void searchDocs(final String keyword, final int page) {
        if (TextUtils.isEmpty(keyword)) {
            // An empty or null keyword returns without a request, so the view gets no callback for
            // that page.
            return;
        }
        addSubscription(Observable.create(new Observable.OnSubscribe() {
            @Override
            public final void call(Object obj) {
                // Catching Throwable sends every failure, including errors from the blocking call,
                // to onError.
                try {
                    ((Subscriber) obj).onNext(DocSearchPresenter.requestSearchPage(DocSearchPresenter.this, keyword, page));
                    ((Subscriber) obj).onCompleted();
                } catch (Throwable throwable) {
                    ((Subscriber) obj).onError(throwable);
                }
            }
        }), new Subscriber() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
                // The toast is shown before the view is told of the failure for this page.
                DocSearchPresenter.this.showErrorToast(e);
                DocSearchPresenter.this.mView.onSearchFailed(page, (Exception) e);
            }

            @Override
            public final void onNext(Object obj) {
                // The page is the caller's argument, so searchDocs("x", 3) reports page 3 with its
                // list.
                DocSearchPresenter.this.mView.onSearchResult(page, (List) obj);
            }
        });
    }
}
