// Stand-in for haibin's calendar BaseView (com.haibin.calendarview), not served by any registry: the paints,
// cell size and days that MonthView and WeekView draw with. Today is the selected day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = textPaint(Color.BLACK);
    protected Paint mOtherMonthTextPaint = textPaint(Color.LTGRAY);
    protected Paint mCurMonthLunarTextPaint = textPaint(Color.GRAY);
    protected Paint mOtherMonthLunarTextPaint = textPaint(Color.LTGRAY);
    protected Paint mSchemePaint = textPaint(Color.RED);
    protected Paint mSchemeTextPaint = textPaint(Color.BLACK);
    protected Paint mSelectedPaint = textPaint(0x504592C6);
    protected Paint mSelectTextPaint = textPaint(Color.BLACK);
    protected Paint mSelectedLunarTextPaint = textPaint(Color.GRAY);
    protected Paint mCurDayTextPaint = textPaint(Color.RED);
    protected Paint mCurDayLunarTextPaint = textPaint(Color.RED);
    protected int mItemHeight;
    protected int mItemWidth;
    /** Baseline of a cell's day number, measured from the cell's top. */
    protected float mTextBaseLine;
    protected final List<Calendar> mItems = new ArrayList<>();
    protected int mCurrentItem = -1;

    public BaseView(Context context) {
        super(context);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /** Adds the day of c and marks it as in the month shown, and as today when it is today. */
    protected void addDay(java.util.Calendar c, int month) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar day = new Calendar();
        day.year = c.get(java.util.Calendar.YEAR);
        day.month = c.get(java.util.Calendar.MONTH) + 1;
        day.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        day.currentMonth = c.get(java.util.Calendar.MONTH) == month;
        day.currentDay = day.year == now.get(java.util.Calendar.YEAR)
                && c.get(java.util.Calendar.DAY_OF_YEAR) == now.get(java.util.Calendar.DAY_OF_YEAR);
        if (day.currentDay) {
            mCurrentItem = mItems.size();
        }
        mItems.add(day);
    }

    protected void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = height / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
    }

    /** Called when the cell size is known, before drawing. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies in the range of years the calendar shows. */
    protected boolean isInRange(Calendar calendar) {
        return calendar.year >= 1971 && calendar.year <= 2055;
    }

    protected static boolean hasScheme(Calendar calendar) {
        return calendar.getScheme() != null && !calendar.getScheme().isEmpty();
    }
}
