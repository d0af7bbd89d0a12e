package doclist;

import com.veltatec.tyelib.reader.sdk.data.DocListExResponse;

/**
 * A paged document list of one channel, filled by DocListPresenter.
 */
public interface DocListView {
    void onLoadSuccess(DocListExResponse response);

    void onError(Throwable throwable);

    /**
     * "recommend" or "doc".
     */
    String getChannelCode();
}
