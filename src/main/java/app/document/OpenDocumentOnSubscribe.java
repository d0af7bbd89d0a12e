/*
 * Opens the document named by an Intent and emits the resulting MuPDFCore to an RxJava subscriber,
 * storing it in the shared DocumentHolder. A core already in the holder is emitted at once.
 * Otherwise call resolves the file name and MD5, then for ACTION_VIEW opens a file: URI by its
 * path, or reads any other URI fully into memory through the ContentResolver. A document not yet
 * recorded is saved to the recent-documents store, and LocalDocCleaner listeners are notified.
 * Other actions emit null; failures to open end in onError.
 */
package app.document;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.artifex.mupdf.utils.MD5Utils;
import com.artifex.mupdf.viewer.MuPDFCore;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import app.zenlanix.LocalDocCleaner;
import app.docs.ThumbnailWriter;
import app.util2.FileSizeFormatter;
import rx.Observable;
import rx.Subscriber;

public final class OpenDocumentOnSubscribe implements Observable.OnSubscribe {

    /**
     * Shared holder that call both reads and fills in; its document field decides whether any
     * opening happens.
     */
    public final DocumentHolder state;
    public final Intent intent;
    public final Bundle savedInstanceState;

    public OpenDocumentOnSubscribe(DocumentHolder state, Intent intent, Bundle savedInstanceState) {
        this.state = state;
        this.intent = intent;
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Reusing an existing core means later subscriptions get the same instance without reading the
     * file again.
     */
    @Override public final void call(Object subscriber) {
        Subscriber sub = (Subscriber) subscriber;
        MuPDFCore document = state.document;
        if (document != null) {
            sub.onNext(document);
            sub.onCompleted();
            return;
        }

        // A fileName already set wins. Otherwise the intent extra is tried first and the saved
        // state second.
        if (TextUtils.isEmpty(state.fileName)) {
            state.fileName = intent.getStringExtra("file_name");
            if (TextUtils.isEmpty(state.fileName)
                    && savedInstanceState != null && savedInstanceState.containsKey("file_name")) {
                state.fileName = savedInstanceState.getString("file_name");
            }
        }

        // The intent's hash always replaces any earlier md5 in the holder, even with null.
        // Lowercasing keeps a supplied hash in one case form.
        state.md5 = intent.getStringExtra("md5");
        if (!TextUtils.isEmpty(state.md5)) {
            state.md5 = state.md5.toLowerCase();
        }

        String action = intent.getAction();
        // Only ACTION_VIEW opens anything; the URI comes from the intent data.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri == null) {
                sub.onError(new Exception("uri is null"));
                return;
            }
            if ("file".equals(uri.getScheme())) {
                String path = uri.getPath();
                MuPDFCore core = null;
                // Both exceptions and OutOfMemoryError leave core null here, which the check below
                // turns into onError.
                try {
                    core = new MuPDFCore(path);
                } catch (Exception | OutOfMemoryError e) {
                    // the document stays null when the file cannot be opened
                }
                state.document = core;
                // As in the content branch, a file that cannot be opened ends in an error.
                if (state.document == null) {
                    sub.onError(new Exception("open doc failed"));
                    return;
                }
                File file = new File(path);
                // In this branch the name taken from the path overrides any name from the intent
                // or saved state.
                state.fileName = file.getName();
                if (TextUtils.isEmpty(state.md5)) {
                    state.md5 = MD5Utils.getMd5ByFile(file);
                }
                // A recent entry is saved only once per path, and listeners hear only about new
                // entries.
                if (state.getRecentDocOperator().findByPath(path) == null) {
                    state.getRecentDocOperator().saveFileUriDoc(state.md5, path, state.fileName, file.length());
                    LocalDocCleaner.instance.notifyListeners();
                }
                sub.onNext(state.document);
                sub.onCompleted();
            } else {
                // The host must be a TyDocReaderActivity. The cast happens before the try, so a
                // mismatch is thrown rather than sent to onError.
                Context context = (TyDocReaderActivity) state.host;
                try {
                    InputStream md5Stream = context.getContentResolver().openInputStream(uri);
                    long fileSize;
                    // The first stream serves only for the hash. The content is read
                    // from a second stream, because hashing may have consumed the first.
                    try {
                        if (TextUtils.isEmpty(state.md5)) {
                            state.md5 = MD5Utils.getMD5FromStream(md5Stream);
                        }
                    } finally {
                        md5Stream.close();
                    }

                    // read the whole document into memory
                    InputStream input = context.getContentResolver().openInputStream(uri);
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    byte[] content;
                    try {
                        // Copies at most 65536 bytes per read, so a 150000-byte stream needs at
                        // least three reads.
                        byte[] buffer = new byte[65536];
                        int read;
                        while ((read = input.read(buffer, 0, 65536)) != -1) {
                            output.write(buffer, 0, read);
                        }
                        output.flush();
                        content = output.toByteArray();
                    } finally {
                        input.close();
                    }
                    // The size recorded is the number of bytes actually read, not a size reported
                    // by the provider.
                    fileSize = content.length;

                    // The extension from the URI path is lowercased as the type hint, e.g. "PDF"
                    // becomes "pdf". An empty string is passed when there is none.
                    String extension = FileSizeFormatter.getFileExtension(uri.getPath());
                    MuPDFCore core = null;
                    if (TextUtils.isEmpty(extension)) {
                        try {
                            core = new MuPDFCore(content, "");
                        } catch (Exception e) {
                            // reported below as an open failure
                        }
                    } else {
                        try {
                            core = new MuPDFCore(content, extension.toLowerCase());
                        } catch (Exception e) {
                            // reported below as an open failure
                        }
                    }
                    state.document = core;

                    if (state.document == null) {
                        sub.onError(new Exception("open doc failed"));
                        return;
                    }
                    // Thumbnails are written only here, keyed by the MD5, after the document
                    // opened.
                    ThumbnailWriter.renderThumbnail(state.document, state.md5);

                    String uriString = uri.toString();
                    // Content documents are looked up by their full URI string rather than by
                    // their path.
                    if (state.getRecentDocOperator().findByPath(uriString) == null) {
                        boolean permissionTaken = false;
                        try {
                            // The mask keeps only the read-grant bit of the intent's flags. Any
                            // exception from taking the permission is printed and leaves
                            // permissionTaken false.
                            int flags = intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                            context.getContentResolver().takePersistableUriPermission(uri, flags);
                            permissionTaken = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // only remember documents that can be reopened later
                        if (permissionTaken) {
                            // The name is the text after the last '/', e.g. "/x/Books/a.pdf" gives
                            // "a.pdf"; a path without '/' is kept whole. This name is saved even
                            // when state.fileName came from the intent.
                            String name = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                            if (TextUtils.isEmpty(state.fileName)) {
                                state.fileName = name;
                            }
                            Log.e("ReaderPresenter", "uri:" + uriString + " real path:" + uri.getPath());
                            state.getRecentDocOperator().saveContentUriDoc(state.md5, uriString, name, fileSize);
                            LocalDocCleaner.instance.notifyListeners();
                        }
                    }
                    sub.onNext(state.document);
                    sub.onCompleted();
                } catch (Exception e) {
                    sub.onError(e);
                }
            }
        } else {
            // Subscribers must accept a null item for intents that are not ACTION_VIEW.
            sub.onNext(null);
            sub.onCompleted();
        }
    }
}
