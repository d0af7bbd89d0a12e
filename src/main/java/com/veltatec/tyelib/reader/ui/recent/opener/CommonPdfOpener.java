/*
 * Opens a PDF entry in the app's own reader activity, wrapped in an Observable so nothing runs
 * until it is subscribed. On each subscription it checks that the document exists, stamps its read
 * time, builds a view Intent from a file path or a content Uri, and emits the document once the
 * activity is started.
 */
package com.veltatec.tyelib.reader.ui.recent.opener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentContentUriDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentOwnDoc;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class CommonPdfOpener extends BaseDocOpener {
    public CommonPdfOpener(Context context, IRecentDoc doc) {
        super(context, doc);
    }

    @Override
    public Observable<IRecentDoc> open() {
        return Observable.create(new Observable.OnSubscribe<IRecentDoc>() {
            @Override
            public void call(Subscriber<? super IRecentDoc> subscriber) {
                // A missing document ends with an Exception that carries no message, before the
                // read time changes.
                if (!mDoc.exist()) {
                    subscriber.onError(new Exception());
                    return;
                }
                mDoc.updateTime(System.currentTimeMillis());
                // RecentFileDoc entries also pass this check, since that class extends
                // RecentOwnDoc.
                if (mDoc instanceof RecentOwnDoc) {
                    RecentOwnDoc doc = (RecentOwnDoc) mDoc;
                    File file = new File(doc.getPath());
                    Intent intent = new Intent(mContext, TyDocReaderActivity.class);
                    // Lets the reader open as its own entry in the recent-tasks screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("file_name", doc.getName());
                    // The reader receives the md5 in lower case.
                    intent.putExtra("md5", doc.getMd5().toLowerCase());
                    intent.setData(Uri.fromFile(file));
                    mContext.startActivity(intent);
                } else {
                    RecentContentUriDoc doc = (RecentContentUriDoc) mDoc;
                    Intent intent = new Intent(mContext, TyDocReaderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("file_name", doc.getName());
                    intent.putExtra("md5", doc.getMd5().toLowerCase());
                    // The stored path is already a Uri string, so it is parsed rather than wrapped
                    // as a file.
                    intent.setData(Uri.parse(doc.getPath()));
                    mContext.startActivity(intent);
                }

                subscriber.onNext(mDoc);
                subscriber.onCompleted();
            }
        });
    }
}
