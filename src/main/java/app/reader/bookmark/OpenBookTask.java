/*
 * Runnable that has the activity's reader app open its current book with no bookmark or callback,
 * passing the activity's notifier, then clears the Android font cache.
 */
package app.reader.bookmark;

import com.veltatec.tyelib.reader.viewer.fbreader.TyFBReaderActivity;

import org.geometerplus.zlibrary.ui.android.view.AndroidFontUtil;

public final class OpenBookTask implements Runnable {

    public final TyFBReaderActivity activity;

    public OpenBookTask(TyFBReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.readerApp.openBook(
                activity.book, null, null, activity.notifier);
        AndroidFontUtil.clearFontCache();
    }
}
