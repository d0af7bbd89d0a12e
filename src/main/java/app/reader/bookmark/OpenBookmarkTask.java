/*
 * Runnable that has the activity's reader app open its book at a given bookmark, passing the
 * activity's notifier, then clears the font cache.
 */
package app.reader.bookmark;

import com.veltatec.tyelib.reader.viewer.fbreader.TyFBReaderActivity;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.zlibrary.ui.android.view.AndroidFontUtil;

public final class OpenBookmarkTask implements Runnable {

    public final TyFBReaderActivity activity;
    public final Bookmark bookmark;
    public final Runnable callback;

    public OpenBookmarkTask(TyFBReaderActivity activity, Bookmark bookmark) {
        this.activity = activity;
        this.bookmark = bookmark;
        // This is the only constructor and the field is final, so openBook always receives a null
        // callback.
        this.callback = null;
    }

    @Override
    public final void run() {
        activity.readerApp.openBook(
                activity.book, bookmark, callback, activity.notifier);
        AndroidFontUtil.clearFontCache();
    }
}
