/*
 * On subscribe, calls the presenter's static requestDownloadPermission synchronously and turns the
 * outcome into exactly one terminal sequence. A normal answer gives onNext and then onCompleted. A
 * refusal inside the response, or any thrown exception, gives onError. DownloadPermSubscriber
 * consumes these events.
 */
package garrovan;

import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * The Download button's permission check: emits the server's answer, or its refusal
 * (DownloadPermResponse.getException) as the error. Blocks: run it on io.
 */
public final class DownloadPermCheckOnSubscribe implements Observable.OnSubscribe<DownloadPermResponse> {
    public final DownloadPermPresenter presenter;
    public final DownloadPermView view;
    public final String docName;
    public final String docMd5;
    public final long fileSize;
    public final String docFileType;
    public final String zlibPageUrl;

    public DownloadPermCheckOnSubscribe(DownloadPermPresenter presenter, DownloadPermView view, String docName,
                                        String docMd5, long fileSize, String docFileType, String zlibPageUrl) {
        this.presenter = presenter;
        this.view = view;
        this.docName = docName;
        this.docMd5 = docMd5;
        this.fileSize = fileSize;
        this.docFileType = docFileType;
        this.zlibPageUrl = zlibPageUrl;
    }

    @Override
    public void call(Subscriber<? super DownloadPermResponse> subscriber) {
        try {
            // This call blocks the subscribing thread until the server answers.
            DownloadPermResponse response = DownloadPermPresenter.requestDownloadPermission(presenter, docName,
                    docMd5, fileSize, docFileType, zlibPageUrl);
            // A refusal arrives as an exception inside a normal response. The return stops onNext
            // and onCompleted from following the error.
            if (response.getException() != null) {
                subscriber.onError(response.getException());
                return;
            }
            subscriber.onNext(response);
            subscriber.onCompleted();
        } catch (Exception e) {
            // Request failures take the same error path as refusals, so the subscriber handles one
            // kind of failure.
            subscriber.onError(e);
        }
    }
}
