// Stand-in for haibin's calendar day (com.haibin.calendarview.Calendar), not served by any registry: one day
// cell of a MonthView or WeekView, with an optional scheme mark. No lunar dates are computed (lunar is "").
package com.haibin.calendarview;

public class Calendar {
    int year;
    int month;
    int day;
    boolean currentMonth;
    boolean currentDay;
    String scheme;
    int schemeColor;
    String lunar = "";

    public int getDay() {
        return day;
    }

    public String getScheme() {
        return scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public String getLunar() {
        return lunar;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }
}
