/*
 * Draws each day cell of a month grid for the haibin calendar library's MonthView. onPreviewHook
 * sets the scheme circle radius from the current cell size, and the library's draw callbacks then
 * use it with the paints built in the constructor. Those callbacks draw a centred circle for a
 * scheme, a padded filled rectangle for selection, and, for the day text, an inner #4592C6
 * rectangle under the number, whose paint depends on selection, scheme, today, current month and
 * isInRange.
 */
package com.veltatec.tyelib.reader.ui.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

public class MeiZuMonthView extends MonthView {

    public Paint textPaint = new Paint();
    public Paint schemePaint = new Paint();
    public int schemeRadius;
    public int padding;

    public MeiZuMonthView(Context context) {
        super(context);

        // textPaint is only measured in onDrawText, never drawn with; its 4 dp size sets the
        // text-bounds height that moves the number down.
        textPaint.setTextSize(dp2px(context, 4));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setFakeBoldText(true);

        // On a density of 2.75 this gives 1 * 2.75 + 0.5 = 3.25, truncated to 3 pixels of padding.
        padding = dp2px(getContext(), 1);
    }

    @Override
    public final void onPreviewHook() {
        // Integer division runs before the multiply: if the smaller of mItemWidth and mItemHeight is 52, the radius
        // is 52 / 5 * 2 = 20.
        schemeRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        schemePaint.setColor(calendar.getSchemeColor());
        // Centre of the cell whose top-left corner is (x, y).
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, schemeRadius, mSchemePaint);
    }

    @Override
    public final void onDrawSelected(Canvas canvas, int x, int y) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x + padding,
                y + padding,
                x + mItemWidth - padding,
                y + mItemHeight - padding,
                mSelectedPaint);
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        schemePaint.setColor(Color.parseColor("#4592C6"));
        // Drawn for every cell before the number, inset by padding + 4 pixels: with x = 0,
        // mItemWidth = 60 and padding = 3 it spans 7 to 53.
        canvas.drawRect(x + padding + 4,
                y + padding + 4,
                x + mItemWidth - padding - 4,
                y + mItemHeight - padding - 4,
                schemePaint);

        Rect textBounds = new Rect();
        String text = String.valueOf(calendar.getDay());
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // For y = 100, mItemHeight = 60 and a 20-pixel-high text bound, top is 90 and the text is drawn at mTextBaseLine
        // + 110.
        int top = y - mItemHeight / 6;

        int textY = top + textBounds.height();
        boolean isActive = isInRange(calendar);
        Log.e("MeiZuMonthView", "Text:" + calendar.getDay() + " baseLine:" + mTextBaseLine + " top:" + textY + " rect.height:" + textBounds.height() + " day:" + calendar.getDay() + " x:" + x + " y:" + y + " itemHeight:" + mItemHeight);
        // Paint priority is selected, then scheme, then today; the scheme and current-month paints
        // need the day to be in the current month and in range, while today's paint is used even
        // out of range.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + textY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + textY,
                    calendar.isCurrentMonth() && isActive ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + textY, calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isActive ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
