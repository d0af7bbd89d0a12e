/*
 * Draws each day cell of a one-row week strip for the haibin calendar library's WeekView. The
 * constructor fixes the scheme badge radius, its padding and a text baseline inside the badge.
 * onDrawScheme draws a coloured circle near the cell's top-right corner with the scheme text over
 * it, and onDrawSelected fills the padded cell. onDrawText draws the day number above
 * mTextBaseLine and the lunar text below it, choosing paints by selection, scheme, today, current
 * month and isInRange.
 */
package com.veltatec.tyelib.reader.ui.mine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.WeekView;

import com.haibin.calendarview.Calendar;

public class MeizuWeekView extends WeekView {

    public Paint textPaint = new Paint();
    public Paint schemePaint = new Paint();
    public float schemeRadius;
    public int schemePadding;
    public float textBaseline;

    public MeizuWeekView(Context context) {
        super(context);

        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        // Default fill only; onDrawScheme replaces it with each day's scheme color before drawing.
        schemePaint.setColor(-1223853);
        schemePaint.setFakeBoldText(true);

        schemeRadius = dp2px(getContext(), 7);
        schemePadding = dp2px(getContext(), 4);
        float baseLine = schemePaint.getFontMetrics().descent;
        int textY = dp2px(getContext(), 1);
        // Offset from the badge's top edge to the scheme text baseline: with schemeRadius 21,
        // descent 3, bottom - top 14 and textY 3 it is 21 - 3 + 7 + 3 = 28. The metrics come from
        // schemePaint, while the text is drawn with textPaint.
        textBaseline = (schemeRadius - baseLine + (schemePaint.getFontMetrics().bottom - schemePaint.getFontMetrics().top) / 2 + textY);
    }

    @Override
    public final void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        schemePaint.setColor(calendar.getSchemeColor());
        // Float arithmetic: for x = 0, mItemWidth = 100, schemePadding = 12 and schemeRadius = 21,
        // cx = 100 - 12 - 10.5 = 77.5 and cy = 12 + 21 = 33, placing the circle near the top
        // right.
        float cx = x + mItemWidth - schemePadding - schemeRadius / 2;
        float cy = schemePadding + schemeRadius;
        canvas.drawCircle(cx, cy, schemeRadius, schemePaint);
        // Subtracting half the measured width centres the scheme text on cx; its baseline sits
        // textBaseline below the top padding.
        canvas.drawText(calendar.getScheme(),
                cx - textPaint.measureText(calendar.getScheme()) / 2,
                textBaseline + schemePadding, textPaint);
    }

    @Override
    public final void onDrawSelected(Canvas canvas, int x) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Week rows carry no y offset, so the rectangle spans the cell height minus schemePadding
        // at top and bottom.
        canvas.drawRect(x + schemePadding,
                schemePadding,
                x + mItemWidth - schemePadding,
                mItemHeight - schemePadding,
                mSelectedPaint);
    }

    @Override
    public final void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is drawn mItemHeight / 6 above mTextBaseLine and the lunar text mItemHeight / 10 below it.
        int top = -mItemHeight / 6;
        boolean isActive = isInRange(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentMonth() && isActive ? mSchemeTextPaint : mOtherMonthTextPaint);
            // Days with a scheme always get the current-month lunar paint, whatever their month or
            // range.
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    mCurMonthLunarTextPaint);
        } else {
            // Today's paint here also needs isInRange; an out-of-range today falls to the
            // current-month or other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentDay() && isActive ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isActive ? mCurMonthTextPaint : mOtherMonthTextPaint);
            // Today's lunar paint needs isInRange, but the current-month lunar paint does not
            // check range.
            canvas.drawText(calendar.getLunar(),
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() && isActive ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    /**
     * Rounds to the nearest pixel for positive values: 7 dp at density 3 gives 21.5, truncated to
     * 21.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
