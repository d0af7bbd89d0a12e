/*
 * Hands an entry to another installed app through an Android view Intent, deferred inside an
 * Observable like the other openers. Local files go through IntentHelper; content Uris get a MIME
 * type guessed from the file name and a read grant. Any other entry launches nothing, and every
 * path past the existence check ends with onNext and onCompleted.
 */
package com.veltatec.tyelib.reader.ui.recent.opener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentContentUriDoc;
import com.veltatec.tyelib.reader.ui.recent.RecentOwnDoc;

import app.docs.IntentHelper;
import app.docs.MimeTypes;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

public class ThirdPartyDocOpener extends BaseDocOpener {
    public ThirdPartyDocOpener(Context context, IRecentDoc doc) {
        super(context, doc);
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
                    RecentOwnDoc doc = (RecentOwnDoc) mDoc;
                    // exist() may return a result cached earlier, so the file is checked again
                    // right before it is handed on.
                    File file = new File(doc.getPath());
                    if (file.exists()) {
                        IntentHelper.viewFile(mContext, file);
                    } else {
                        // A missing file only shows a toast (posted to the main thread: this runs on
                        // the io scheduler). The subscriber still gets onNext, not an error.
                        String text = mContext.getString(R.string.recent_sub_file_not_exist);
                        ToastUtils.showLong(text);
                    }
                } else if (mDoc instanceof RecentContentUriDoc) {
                    RecentContentUriDoc doc = (RecentContentUriDoc) mDoc;
                    Uri uri = Uri.parse(doc.getPath());

                    // The name, not the Uri, supplies the extension.
                    String suffix = doc.getName();
                    String mimeType;
                    int index = suffix.lastIndexOf(".");
                    if (index > 0) {
                        suffix = suffix.substring(index, suffix.length()).toLowerCase(Locale.getDefault());
                        HashMap<String, String> map = MimeTypes.getMimeTypes();
                        if (TextUtils.isEmpty(suffix) || !map.keySet().contains(suffix)) {
                            mimeType = "*/*";
                        } else {
                            mimeType = map.get(suffix);
                        }
                    } else {
                        mimeType = "*/*";
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Starts the viewer in a new task, as Android requires when the context is not
                    // an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passes this app's read access on the Uri to the app that handles the intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, mimeType);
                    mContext.startActivity(intent);
                }
                // A RecentCloudDoc matches neither branch above, so nothing opens, yet onNext
                // still fires.
                subscriber.onNext(mDoc);
                subscriber.onCompleted();
            }
        });
    }
}
