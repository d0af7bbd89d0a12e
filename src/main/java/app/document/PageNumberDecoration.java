/*
 * Draws a gray strip with the current time and the page position for each visible page of the
 * reader list. Item offsets reserve space for the strip. onDraw reads each child's page number
 * from its TyPageView and centres the text by its measured width. The screen width is read again
 * on each draw, so the centring follows orientation changes.
 */
package app.document;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.viewer.mupdf.TyPageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class PageNumberDecoration extends RecyclerView.ItemDecoration {
    public Paint backgroundPaint;
    public Paint textPaint;

    /**
     * Set in the constructor and refreshed in onDraw from the current display width.
     */
    public int   screenWidth  = 0;
    public int   headerHeight = 0;
    public int   pageCount    = 0;

    /**
     * Formats the time to the minute, so the text only changes once a minute when the list
     * redraws.
     */
    public SimpleDateFormat dateFormat;

    public PageNumberDecoration(Context context, int pageCount){
        dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");

        textPaint = new Paint();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.GRAY);

        textPaint.setStyle    (Paint.Style.FILL);
        textPaint.setStrokeWidth(12f);
        // The size is 40 px of text inside a strip 50 px tall.
        textPaint.setTextSize(40);

        this.pageCount = pageCount;
        // The strip is a fixed 50 px, independent of the screen height.
        this.headerHeight = 50;
    }

    // leaves room below each page for the header
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Cleared first because the rect may still hold values from another item.
        outRect.set(0, 0, 0, 0);
        outRect.bottom = headerHeight;
    }

    // draws the current time and page number above each page
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();

        screenWidth = BaseApp.context.getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int top    = child.getTop();
            int bottom = top + headerHeight;
            // The cast needs every child of the list to be a TyPageView, which is what PageAdapter
            // creates.
            TyPageView page = (TyPageView) child;
            int pageNumber = page.getPageNumber();

            Date curDate = new Date();
            String dateStr = dateFormat.format(curDate);

            float left   = 0;
            float right  = left + screenWidth;

            canvas.drawRect(left, 0, right, bottom, backgroundPaint);

            String tempTime = "---";
            // For position 2 of 120 (the third page) the text ends in "---3/120---", after the
            // formatted current time.
            String time = tempTime + dateStr + tempTime + (pageNumber + 1) + "/" + pageCount + tempTime;
            float textSize = textPaint.measureText(time);
            // Centres the line: on a 1080 px screen, 600 px of text starts at x = 240.
            float x = (screenWidth - textSize)/2;
            // The text baseline sits 10 px above the top edge of the child.
            int y = (top - 10);
            canvas.drawText(time, x, y, textPaint);
        }
    }
}
