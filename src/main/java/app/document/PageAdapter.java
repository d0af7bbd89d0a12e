/*
 * Supplies one TyPageView per document page to the reader's RecyclerView, and the core gives the
 * item count. Each bind resets the reused view and makes a new bitmap at the High quality width,
 * with its height taken from the page's aspect ratio. Drawing is handed to a PageBitmapConvertTask
 * that is stored on the view. When a page view is attached to the window, its page number goes
 * both to DocumentCache and to the default SPUtils store under the document key.
 */
package app.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.viewer.mupdf.TyPageView;

public final class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {
    public Context     context;
    public MuPDFCore   core;
    /**
     * Key for the page-number records; DocLoadSubscriber passes the document's md5 here.
     */
    public String      docKey;

    public PageAdapter(Context context, MuPDFCore core, String docKey) {
        this.context    = context;
        this.core       = core;
        this.docKey     = docKey;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TyPageView pageView = new TyPageView(context, core);

        return new PageViewHolder(pageView);
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        TyPageView pageView = holder.pageView;

        // Reset comes first to clear what this view kept from the page it showed before, because
        // holders are reused for other positions.
        pageView.reset();

        pageView.pageNumber = position;
        pageView.renderQuality = RenderQuality.High;

        pageView.pageSize = pageView.core.getPageSize(position);

        PointF pageSize = pageView.pageSize;
        int    sizeWidth  = (int) pageSize.x;
        int    sizeHeight = (int) pageSize.y;

        pageView.pageDimensions = new Point(sizeWidth, sizeHeight);
        // Width divided by height; a 612 x 792 page gives about 0.773.
        pageView.aspectRatio = pageSize.x / pageSize.y;

        int bmWidth  = pageView.renderQuality.getValue();
        // The height follows the aspect ratio so the page keeps its shape: at High quality, 1080 /
        // 0.773 gives a bitmap 1397 pixels tall.
        int bmHeight = (int) (pageView.renderQuality.getValue() / pageView.aspectRatio);

        pageView.pageBitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);

        // Created only when the view has none, then added as its child; matrix scaling draws the
        // bitmap through the image matrix instead of fitting it.
        if (pageView.imageView == null) {
            pageView.imageView = new ImageView(pageView.getContext());
            pageView.imageView.setScaleType(ImageView.ScaleType.MATRIX);
            pageView.addView(pageView.imageView);
        }

        Bitmap bitmap = pageView.pageBitmap;
        int renderSizeWidth = pageView.renderQuality.getValue();
        int renderSizeHeight = (int) (pageView.renderQuality.getValue() / pageView.aspectRatio);
        int bmSizeWidth = pageView.renderQuality.getValue();
        int bmSizeHeight = (int) (pageView.renderQuality.getValue() / pageView.aspectRatio);
        PageRenderTask renderTask = new PageRenderTask(pageView, bitmap, renderSizeWidth, renderSizeHeight, bmSizeWidth, bmSizeHeight);

        // render the page bitmap in the background
        PageBitmapConvertTask convertTask = new PageBitmapConvertTask(pageView, renderTask);
        // Stored on the view so the task started for this page can be reached through the page
        // view.
        pageView.convertTask = convertTask;
        convertTask.execute();
    }

    @Override
    public void onViewRecycled(PageViewHolder holder) {
        super.onViewRecycled(holder);

        // Recycled views are reset so a holder waiting in the pool keeps no state from its old
        // page.
        holder.pageView.reset();
    }

    @Override
    public void onViewAttachedToWindow(PageViewHolder holder) {
        // Read before super; the number is the one set in onBindViewHolder.
        int pageNumber = holder.pageView.getPageNumber();

        super.onViewAttachedToWindow(holder);

        // cache page number
        DocumentCache.instance.docs.put(docKey, pageNumber);

        // save page number
        SPUtils.getInstance().put(docKey, pageNumber);
    }

    @Override
    public void onViewDetachedFromWindow(PageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // Asks the core on every call, so the count is whatever the core reports at that moment.
        return core.countPages();
    }

    public final class PageViewHolder extends RecyclerView.ViewHolder {
        public TyPageView  pageView;

        public PageViewHolder(TyPageView itemView) {
            super(itemView);
            pageView = itemView;
        }

    }
}
