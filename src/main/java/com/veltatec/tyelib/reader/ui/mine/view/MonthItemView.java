/*
 * A single day cell for a month calendar that inflates ty_view_month_calendar_item into itself and
 * shows the day of month plus a count derived from duration. The constructor does all the work, so
 * date must be non-null when the view is created. The getters read the stored Date through its
 * deprecated field accessors.
 */
package com.veltatec.tyelib.reader.ui.mine.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltatec.tyelib.reader.R;

import java.util.ArrayList;
import java.util.Date;

public class MonthItemView extends FrameLayout {

    public Date date = null;
    public int duration;
    public TextView dayTextView = null;
    public TextView countTextView = null;
    /**
     * Ten level colors, level 0 at index 0 through level 9 at index 9.
     */
    public ArrayList<Integer> colors = new ArrayList<>();

    public MonthItemView(Context context, Date date, int duration) {
        super(context);
        this.date = date;
        this.duration = duration;
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_0));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_1));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_2));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_3));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_4));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_5));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_6));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_7));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_8));
        this.colors.add(getResources().getColor(R.color.activity_month_calendar_duration_color_level_9));

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ty_view_month_calendar_item, this);

        dayTextView = findViewById(R.id.day_text_view);
        countTextView = findViewById(R.id.duration_text_view);

        String dayText = "" + this.date.getDate();
        dayTextView.setText(dayText);

        Date now = new Date();
        // Dates later than now hide the count and grey the day; a time earlier today counts as
        // past.
        if (this.date.getTime() > now.getTime()) {
            countTextView.setVisibility(INVISIBLE);
            dayTextView.setTextColor(getResources().getColor(R.color.base_text_color_3));
        } else if (duration > 0) {
            countTextView.setVisibility(VISIBLE);
            // Integer division: 150 shows 2, and any duration from 1 to 59 shows 0.
            countTextView.setText("" + duration / 60);
        } else {
            countTextView.setVisibility(INVISIBLE);
        }
    }

    public Date getDate() {
        return date;
    }

    public int getDay() {
        // Date.getDay is the day of the week, 0 for Sunday, not the day of month shown in
        // dayTextView.
        return getDate().getDay();
    }

    public int getMonth() {
        // Zero-based, 0 for January.
        return getDate().getMonth();
    }

    public int getYear() {
        // Year minus 1900, as Date.getYear returns it.
        return getDate().getYear();
    }

}
