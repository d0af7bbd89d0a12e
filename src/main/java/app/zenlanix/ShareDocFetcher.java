/*
 * Fetches a shared document's details for one share code and emits them once. Any failure goes to
 * onError instead.
 */
package app.zenlanix;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailReq;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailResp;

import rx.Observable;
import rx.Subscriber;

public final class ShareDocFetcher implements Observable.OnSubscribe<ShareDocDetailResp>{

        public final String shareCode;

        public ShareDocFetcher(String shareCode) {
            this.shareCode = shareCode;
        }

        @Override
        public final void call(Subscriber<? super ShareDocDetailResp> subscriber) {
            try {
                ShareDocDetailReq shareDocDetailReq = new ShareDocDetailReq();
                shareDocDetailReq.setShareCode(shareCode);
                // toBlocking().first() holds the subscribing thread until the first response
                // arrives, which is why it is subscribed on the IO scheduler. An error or an empty
                // stream throws here.
                ShareDocDetailResp info = ApiRetrofit.getInstance().getTyApiServiceV2().getShareDocDetail(shareDocDetailReq).toBlocking().first();
                subscriber.onNext(info);
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    };
