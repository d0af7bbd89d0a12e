/*
 * Runs a cancellable page task for a TyPageView. It blanks the page image before the task starts.
 * Afterwards it re-encodes the rendered pageBitmap as RGB_565, recycles the original and shows the
 * copy.
 */
package app.document;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.artifex.mupdf.utils.BitmapUtil;
import com.artifex.mupdf.viewer.CancellableAsyncTask;
import com.artifex.mupdf.viewer.CancellableTaskDefinition;
import com.veltatec.tyelib.reader.viewer.mupdf.TyPageView;

public final class PageBitmapConvertTask extends CancellableAsyncTask<Void, Void> {
    public final TyPageView pageView;

    public PageBitmapConvertTask(TyPageView pageView, CancellableTaskDefinition<Void, Void> taskDefinition) {
        super(taskDefinition);
        this.pageView = pageView;
    }

    @Override
    public final void onPreExecute() {
        // Clearing before the background work starts means no old bitmap is shown while it runs.
        pageView.pageImage.setImageBitmap(null);
        pageView.pageImage.invalidate();
    }

    @Override
    public final void onPostExecute(Void result) {
        // Nothing changes when no bitmap was produced. Once the original is recycled, pageBitmap
        // must be replaced before anything draws it again.
        if (pageView.pageBitmap != null) {
            Bitmap convertBitmap = BitmapUtil.convert(pageView.pageBitmap, Bitmap.Config.RGB_565);
            int dstSize = convertBitmap.getByteCount() / 1024;
            pageView.pageBitmap.recycle();

            pageView.pageBitmap = convertBitmap;
            pageView.pageImage.setImageBitmap(pageView.pageBitmap);
            pageView.pageImage.invalidate();
            pageView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
