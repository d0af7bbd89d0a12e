/*
 * Fetches one page of a channel's documents. The channel code comes from the view, and the
 * response or failure goes back to that view. The subscription is registered through the base
 * presenter's addSubscription.
 */
package doclist;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.data.DocListExResponse;
import com.veltatec.tyelib.reader.sdk.data.DocListRequest;

import app.mvp.BasePresenter;

import rx.Observable;
import rx.Subscriber;

/**
 * Loads one page of a channel: "recommend" from /v2/recommend, every other channel from /v2/list.
 */
public class DocListPresenter extends BasePresenter<DocListView> {
    /**
     * Each request asks for 20 documents.
     */
    private static final int PAGE_SIZE = 20;

    public DocListPresenter(Context context, DocListView view) {
        super(context, view);
    }

    /**
     * Pages are 1-based. A response whose errorCode is not "200" is reported as an error.
     */
    public void requestDocList(int pageNum) {
        DocListRequest request = new DocListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(PAGE_SIZE);
        // The constant comes first in the comparison, so a null channel code selects getDocList
        // instead of throwing.
        Observable<DocListExResponse> observable = "recommend".equals(mView.getChannelCode())
                ? mTyApiServiceV2.getRecommendList(request) : mTyApiServiceV2.getDocList(request);
        addSubscription(observable, new Subscriber<DocListExResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing failures reach the view through the same onError as server
                // refusals.
                mView.onError(e);
            }

            @Override
            public void onNext(DocListExResponse response) {
                if (response.isSuccess()) {
                    mView.onLoadSuccess(response);
                } else {
                    // The server's message becomes the message of the exception the view receives.
                    mView.onError(new Exception(response.getErrorMsg()));
                }
            }
        });
    }
}
