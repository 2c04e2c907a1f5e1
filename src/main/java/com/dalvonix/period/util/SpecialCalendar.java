package com.dalvonix.period.util;

import java.util.Calendar;

/**
 * Month arithmetic for the calendar grid; months are 1-based.
 */
public class SpecialCalendar {

    public boolean isLeapYear(int year) {
        // e.g. 2000 is a leap year, 1900 is not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Month 0 stands for the December before January, as the grid asks for the month before.
     */
    public int getDaysOfMonth(boolean isLeapyear, int month) {
        switch (month) {
            case 2:
                return isLeapyear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Weekday of the month's first day, 0 for Sunday to 6 for Saturday.
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so only the date set counts.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, hence minus one.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
