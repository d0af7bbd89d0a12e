/*
 * Opens EPUB-style and text entries in the FBReader-based activity, deferred inside an Observable
 * like the PDF opener. Local files are resolved to a Book through the helper's collection and
 * passed as a book extra; other entries pass their path and name as plain extras. A failed lookup
 * ends the stream with an error instead of launching.
 */
package com.veltatec.tyelib.reader.ui.recent.opener;

import android.content.Context;
import android.content.Intent;

import com.zenvovel.common.FBReaderHelper;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentOwnDoc;
import com.veltatec.tyelib.reader.viewer.fbreader.TyFBReaderActivity;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;

import rx.Observable;
import rx.Subscriber;

public class CommonZipDocOpener extends BaseDocOpener {
    /**
     * Supplies the book collection used to map a local path to a Book.
     */
    public FBReaderHelper mFBReaderHelper;

    public CommonZipDocOpener(Context context, IRecentDoc doc, FBReaderHelper helper) {
        super(context, doc);
        this.mFBReaderHelper = helper;
    }

    @Override
    public Observable<IRecentDoc> open() {
        return Observable.create(new Observable.OnSubscribe<IRecentDoc>() {
            @Override
            public void call(Subscriber<? super IRecentDoc> subscriber) {
                if (!mDoc.exist()) {
                    subscriber.onError(new Exception());
                    return;
                }
                mDoc.updateTime(System.currentTimeMillis());
                if (mDoc instanceof RecentOwnDoc) {
                    // The collection can be null, so it is checked before the lookup; this error
                    // is the only one here with a message.
                    if (mFBReaderHelper.getCollection() == null) {
                        subscriber.onError(new Exception("open doc error"));
                        return;
                    }
                    Book book = mFBReaderHelper.getCollection().getBookByFile(mDoc.getPath());
                    // A path the collection cannot resolve gives null, so the stream ends in an
                    // error and no activity starts.
                    if (book == null) {
                        subscriber.onError(new Exception());
                        return;
                    }

                    Intent intent = new Intent(mContext, TyFBReaderActivity.class)
                            .setAction("android.fbreader.action.VIEW")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    FBReaderIntents.putBookExtra(intent, book);
                    FBReaderIntents.putBookmarkExtra(intent, null);
                    intent.putExtra("md5", mDoc.getMd5());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, TyFBReaderActivity.class)
                            .setAction("android.fbreader.action.VIEW")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // These entries are not looked up in the collection; the reader gets the raw
                    // path and display name.
                    intent.putExtra("path", mDoc.getPath());
                    intent.putExtra("doc_name", mDoc.getName());
                    intent.putExtra("md5", mDoc.getMd5());
                    mContext.startActivity(intent);

                }
                subscriber.onNext(mDoc);
                subscriber.onCompleted();
            }
        });
    }

}
