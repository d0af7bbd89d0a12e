package com.veltatec.tyelib.reader.viewer.mupdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.artifex.mupdf.viewer.MuPDFCore;

import app.document.PageBitmapConvertTask;
import app.document.RenderQuality;

/**
 * One page of the reader's list (PageAdapter binds it): the full list width, the height of the page's aspect
 * ratio, and one ImageView showing the rendered page bitmap.
 */
public class TyPageView extends FrameLayout {
    public MuPDFCore core;
    public int pageNumber;
    public RenderQuality renderQuality;
    public PointF pageSize;
    public Point pageDimensions;
    public float aspectRatio;
    public Bitmap pageBitmap;
    public ImageView imageView;
    // the same view as imageView: PageAdapter sets it up, PageBitmapConvertTask fills it
    public ImageView pageImage;
    public PageBitmapConvertTask convertTask;

    public TyPageView(Context context, MuPDFCore core) {
        super(context);
        this.core = core;
        setBackgroundColor(Color.WHITE);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pageImage = imageView;
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops the page's render and clears its image before the view shows another page. */
    public void reset() {
        if (convertTask != null) {
            convertTask.cancel();
            convertTask = null;
        }
        pageImage.setImageBitmap(null);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = aspectRatio > 0 ? (int) (width / aspectRatio) : width;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
