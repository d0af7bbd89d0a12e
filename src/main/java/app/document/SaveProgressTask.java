/*
 * Saves the first visible page position in the activity's private preferences under the document
 * md5; RestoreProgressTask reads it when the document opens again.
 */
package app.document;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

public final class SaveProgressTask implements Runnable {

    public final TyDocReaderActivity activity;

    public SaveProgressTask(TyDocReaderActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        try {
            LinearLayoutManager layoutManager = activity.layoutManager;
            // The layout manager is set only once the reader layout is built, so a run before that
            // saves nothing.
            if (layoutManager == null) {
                return;
            }

            int curPage = layoutManager.findFirstVisibleItemPosition();
            SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editor.putInt(activity.docHolder.md5, curPage);
            // apply writes to disk in the background; an exception anywhere in the method is
            // printed and not rethrown.
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
