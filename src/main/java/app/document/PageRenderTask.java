/*
 * Defines a cancellable background job that draws one page of a TyPageView into a supplied bitmap
 * through the view's MuPDF core. The page is scaled to sizeX by sizeY, and the drawn patch is
 * always anchored at 0,0.
 */
package app.document;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.viewer.MuPDFCancellableTaskDefinition;
import com.veltatec.tyelib.reader.viewer.mupdf.TyPageView;

public final class PageRenderTask extends MuPDFCancellableTaskDefinition<Void, Void> {

    public final TyPageView pageView;
    public final Bitmap bitmap;
    public final int sizeX;
    public final int sizeY;
    /**
     * The patch origin is fixed at the top-left corner; only the patch width and height come from
     * the caller.
     */
    public final int patchX;
    public final int patchY;
    public final int patchWidth;
    public final int patchHeight;

    public PageRenderTask(TyPageView pageView, Bitmap bitmap, int sizeX, int sizeY, int patchWidth, int patchHeight) {
        this.pageView = pageView;
        this.bitmap = bitmap;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.patchX = 0;
        this.patchY = 0;
        this.patchWidth = patchWidth;
        this.patchHeight = patchHeight;
    }

    @Override
    public final Void doInBackground(Cookie cookie, Void ... params) {
        // The cookie lets a cancelled task stop MuPDF mid-draw. Draw failures are printed and
        // swallowed, so the task still returns null and the bitmap may be partly drawn or
        // unchanged.
        try {
            pageView.core.drawPage(bitmap, pageView.pageNumber, sizeX, sizeY,
                    patchX, patchY, patchWidth, patchHeight, cookie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
