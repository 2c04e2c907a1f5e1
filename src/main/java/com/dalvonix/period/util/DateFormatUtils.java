/*
 * Converts between Date, Calendar and strings in the default yyyy-MM-dd pattern, shifts dates by
 * days, weeks, months or years, and builds English and Chinese display labels. Most methods share
 * the static DEFAULT_FORMAT and CALENDAR. Each of them sets CALENDAR from its input before reading
 * it, so any value read from CALENDAR must be taken before the next call into this class
 * overwrites it. Day checks such as isToday and isSameDay compare yyyy-MM-dd strings, so time of
 * day never counts. differentDays and getDatesBetweenTwoDate use their own Calendar instances.
 */
package com.dalvonix.period.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 格式化日期格式
 */
public class DateFormatUtils {

    /**
     * SimpleDateFormat patterns. YYYY_MM_DD is the one DEFAULT_FORMAT uses; any of them can be
     * passed as the format to string2date(String, String).
     */
    public static final String DD = "dd";
    public static final String MM = "MM";
    public static final String MM_DD = "MM-dd";
    public static final String M_D_CN = "M月d日";
    public static final String M_D_SLASH = "M/d";
    public static final String M_D = "M-d";
    public static final String YYYY = "yyyy";
    public static final String YYYYMM = "yyyyMM";
    public static final String YYYY_MM = "yyyy-MM";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss"; // 注意中间有个 'T';
    public static final String YYYY_M_CN = "yyyy年M月";
    public static final String YYYY_M_D_CN = "yyyy年M月d日";

    public static final String MM_DD_HH_MM = "MM-dd HH:mm";

    /**
     * 默认日期格式：如：2014-04-02
     */
    public final static DateFormat DEFAULT_FORMAT = new SimpleDateFormat(YYYY_MM_DD, Locale.getDefault());
    /**
     * Shared by most methods below, and each one resets its time first. Methods returning a Date
     * hand back CALENDAR.getTime(), which is a separate Date object.
     */
    public final static Calendar CALENDAR = Calendar.getInstance();

    public static Date date2date(Date date, String format) {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so 2014-04-02 15:30
        // becomes 2014-04-02 00:00 in the default time zone.
        String fDate = DEFAULT_FORMAT.format(date);
        Date d = null;
        try {
            d = DEFAULT_FORMAT.parse(fDate);
        } catch (Exception ex) {}
        return d;
    }

    /**
     * Date对象转换到String对象
     *
     * @param date
     * @return
     */
    public static String date2string(Date date) {
        return DEFAULT_FORMAT.format(date);
    }

    /**
     * String对象转换到Date对象
     *
     * @param dateString
     * @return
     */
    public static Date string2date(String dateString) {
        Date formateDate = null;
        try {
            // A string that fails to parse is swallowed and null comes back.
            formateDate = DEFAULT_FORMAT.parse(dateString);
        } catch (ParseException e) {
        }
        return formateDate;
    }

    /**
     * String对象转换到Date对象
     *
     * @param dateString
     * @return
     */
    public static Date string2date(String dateString, String format) {
        Date formateDate = null;
        try {
            // A new formatter is built on each call, so the pattern can differ from call to call;
            // a parse failure yields null.
            DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            formateDate = dateFormat.parse(dateString);
        } catch (ParseException e) {
        }
        return formateDate;
    }

    /**
     * @param dateString String对象转换到Date对象
     * @return Calendar
     */
    public static Calendar string2Calendar(String dateString) {
        try {
            // Sets and returns the shared CALENDAR itself, so any later call here that sets
            // CALENDAR changes the object the caller holds. If parsing fails, the previous time
            // stays.
            CALENDAR.setTime(DEFAULT_FORMAT.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return CALENDAR;
    }

    /**
     * 格式化日期格式
     *
     * @param dateString
     * @return
     */
    public static String string2String(String dateString) {
        // The round trip through DEFAULT_FORMAT pads fields; for example "2014-4-2" parses and
        // comes back as "2014-04-02".
        return date2string(string2date(dateString));
    }

    /**
     * 判断是否是今天
     *
     * @param date
     * @return true 今天 false 不是今天
     */
    public static boolean isToday(String date) {

        String today = date2string(new Date());

        // Compares yyyy-MM-dd strings, so the argument must have exactly that form; "2014-4-2"
        // never matches.
        if (today != null && today.equals(date)) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是昨天
     *
     * @param date
     * @return
     */
    public static boolean isYeterday(String date) {
        // Today is formatted and reparsed before one day is subtracted, so yesterday is taken at
        // midnight; today 2014-03-01 gives 2014-02-28.
        String yesterday = date2string(getDay(date2string(new Date()), -1));
        if (yesterday != null && yesterday.equals(date)) {
            return true;
        }
        return false;
    }

    /**
     * 取前后几天 0代表今天 <br/>
     * -1 昨天 正数 今天之后几天
     *
     * @param dateString
     * @return
     */
    public static Date getDay(String dateString, int dayNum) {
        // Adding to DAY_OF_MONTH rolls over into other months and years; 2014-01-31 plus 1 gives
        // 2014-02-01.
        CALENDAR.setTime(string2date(dateString));
        CALENDAR.add(Calendar.DAY_OF_MONTH, dayNum);
        return CALENDAR.getTime();
    }

    public static Date getDay(Date date, int dayNum) {
        CALENDAR.setTime(date);
        CALENDAR.add(Calendar.DAY_OF_MONTH, dayNum);
        return CALENDAR.getTime();
    }

    /**
     * 取前后几年 0代表今年 <br/>
     * -1 去年 正数 今年之后几年
     *
     * @param dateString
     * @return
     */
    public static Date getYear(String dateString, int yearNum) {
        // Adding years clamps Feb 29 to Feb 28; 2016-02-29 plus 1 gives 2017-02-28.
        CALENDAR.setTime(string2date(dateString));
        CALENDAR.add(Calendar.YEAR, yearNum);

        return CALENDAR.getTime();
    }

    /**
     * 取前后几月
     *
     * @param dateString
     * @return
     */
    public static Date getMonth(String dateString, int monthNum) {
        // Adding months clamps the day to the target month's length; 2014-01-31 plus 1 gives
        // 2014-02-28.
        CALENDAR.setTime(string2date(dateString));
        CALENDAR.add(Calendar.MONTH, monthNum);

        return CALENDAR.getTime();
    }

    public static Date getMonth(Date date, int monthNum) {
        CALENDAR.setTime(date);
        CALENDAR.add(Calendar.MONTH, monthNum);

        return CALENDAR.getTime();
    }

    /**
     * 取前后几周 0代表今周 <br/>
     * -1 上周 正数 下周之后几周
     *
     * @param dateString
     * @return
     */
    public static Date getWeek(String dateString, int weekNum) {
        CALENDAR.setTime(string2date(dateString));
        // Adding WEEK_OF_MONTH moves by whole seven-day weeks across month ends; 2014-04-28 plus 1
        // gives 2014-05-05.
        CALENDAR.add(Calendar.WEEK_OF_MONTH, weekNum);
        return CALENDAR.getTime();
    }

    /**
     * 返回指定日期的星期
     *
     * @param dateString
     * @return
     */
    public static String getWeekOfDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        CALENDAR.setTime(string2date(dateString));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
        // directly; a Wednesday gives 3 and "周三".
        int w = CALENDAR.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 判断两个日期是否为同一天
     *
     * @param oldDate
     * @param newDate
     * @return
     */
    public static boolean isSameDay(Date oldDate, Date newDate) {
        return TextUtils.equals(date2string(oldDate), date2string(newDate));
    }

    /**
     * 返回指定日期转换后的特殊日期
     *
     * @param date
     * @return
     */
    public static String getDateString(Date date) {
        if (date == null) {
            return "";
        }
        CALENDAR.setTime(date);

        String[] months = {
                "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        };

        String[] weekDays = {
                "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
        };
        int w = CALENDAR.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }

        int day = CALENDAR.get(Calendar.DATE);

        // MONTH is zero-based, which matches the index into months; March gives 2 and "Mar".
        int month = CALENDAR.get(Calendar.MONTH);
        if (month < 0) {
            month = 0;
        }

        // w, day and month are read before this point because isYeterday goes through getDay,
        // which resets the shared CALENDAR.
        if (isToday(date2string(date))) { // 如果是今天
            // With today being 2014-04-02 this yields "Today, Apr 2"; the day is not zero-padded.
            return String.format("%s", "Today") + ", " + String.format("%1$s %2$s", months[month], day);
        } else if (isYeterday(date2string(date))) { // 如果是昨天
            return String.format("%s", "Yesterday") + ", " + String.format("%1$s %2$s", months[month], day);
        } else { // 其他
            // Any other date leads with its weekday; 2014-04-02 gives "Wed, Apr 2".
            return String.format(weekDays[w] + ", " + "%1$s %2$s", months[month], day);
        }
    }

    /**
     * 返回指定日期转换后的特殊日期
     *
     * @param date
     * @return
     */
    public static String getAddNoteDateString(Date date) {
        if (date == null) {
            return "";
        }
        CALENDAR.setTime(date);

        String[] months = {
                "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        };

        int day = CALENDAR.get(Calendar.DATE);

        int month = CALENDAR.get(Calendar.MONTH);
        if (month < 0) {
            month = 0;
        }

        // Today and yesterday show only the word; any other date shows month and day, such as "Apr
        // 2".
        if (isToday(date2string(date))) { // 如果是今天
            return String.format("%s", "Today");
        } else if (isYeterday(date2string(date))) { // 如果是昨天
            return String.format("%s", "Yesterday");
        } else { // 其他
            return String.format("%1$s %2$s", months[month], day);
        }
    }

    public static String getAddForwardString(Date date) {
        if (date == null) {
            return "";
        }
        CALENDAR.setTime(date);

        String[] months = {
                "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
        };
        int day = CALENDAR.get(Calendar.DATE);

        int month = CALENDAR.get(Calendar.MONTH);
        if (month < 0) {
            month = 0;
        }
        // Gives the same month-day label as getAddNoteDateString, without the Today and Yesterday
        // cases.
        return String.format("%1$s %2$s", months[month], day);
    }

    public static String getYearMonth(Date date) {
        if (date == null) {
            return "";
        }
        CALENDAR.setTime(date);
        String[] months = {
                "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
                "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"
        };

        int month = CALENDAR.get(Calendar.MONTH);
        int year = CALENDAR.get(Calendar.YEAR);
        if (month < 0) {
            month = 0;
        }
        // Upper-case month followed by the year, such as "APR 2014".
        return String.format("%1$s %2$s", months[month], year);
    }

    /**
     * 获取年份
     *
     * @param date
     * @return
     */
    public static int getYear(Date date) {
        CALENDAR.setTime(date);
        return CALENDAR.get(Calendar.YEAR);
    }

    /**
     * 获取月份
     *
     * @param date
     * @return
     */
    public static int getMonth(Date date) {
        CALENDAR.setTime(date);
        // Adds 1 to the zero-based MONTH so January is 1; getMonthOffset works on this 1 to 12
        // range.
        return CALENDAR.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取日期的天
     *
     * @param date
     * @return
     */
    public static int getDay(Date date) {
        CALENDAR.setTime(date);
        return CALENDAR.get(Calendar.DATE);
    }

    public static Date getDate(long date) {
        // Goes through the shared CALENDAR and leaves it set to this instant.
        CALENDAR.setTimeInMillis(date);
        return CALENDAR.getTime();
    }

    /**
     * 获取月初log
     *
     * @param date
     * @return
     */
    public static Date getFirstDayOfMonth(Date date) {
        CALENDAR.setTime(date);
        // Only the day changes; the time of day stays as it was in the input.
        CALENDAR.set(Calendar.DAY_OF_MONTH, 1);
        return CALENDAR.getTime();
    }

    /**
     * 获取月末log
     *
     * @param date
     * @return
     */
    public static Date getLastDayOfMonth(Date date) {
        CALENDAR.setTime(date);

        // getActualMaximum gives the month's real length: 28 for February 2014, 29 for February
        // 2016.
        int lastDay = CALENDAR.getActualMaximum(Calendar.DAY_OF_MONTH);
        CALENDAR.set(Calendar.DAY_OF_MONTH, lastDay);

        return CALENDAR.getTime();
    }

    /**
     * @param date
     * @return 月的天数
     */
    public static int getDayCunt(Date date) {
        CALENDAR.setTime(date);
        return CALENDAR.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 时间间隔 天数
     *
     * @param startDate
     * @return
     */
    public static int between(Date startDate) {
        long ct = new Date().getTime();
        // Integer division truncates, so a start 36 hours ago gives 1. A start in the future gives
        // 0 or a negative count.
        int days = (int) ((ct - startDate.getTime()) / (24 * 60 * 60 * 1000));
        return days;
    }

    /**
     * 毫秒转换为时分秒
     *
     * @param timeMs
     * @return
     */
    public static String stringForTime(int timeMs) {
        // Zero, negative values and values of a full day or more all show "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // For example, 3,725,000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds, shown as
        // "1:02:05"; 65,000 ms shows "01:05".
        int hours = totalSeconds / 3600;

        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 判断date2距离date1相差几天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // DAY_OF_YEAR ignores time of day, so only calendar dates count. In the same year, Mar 1
        // to Mar 5 gives 4, and swapping the dates gives -4.
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Adds the lengths of the years from the earlier year up to but not including the later
        // one, e.g. 2015-12-31 to 2016-01-01 gives 1 - 365 + 365 = 1; they count negative when
        // year1 is the later year.
        if (year1 != year2)   //不是同一年
        {
            int timeDistance = 0;
            for (int i = Math.min(year1, year2); i < Math.max(year1, year2); i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) //闰年
                {
                    timeDistance += 366;
                } else //不是闰年
                {
                    timeDistance += 365;
                }
            }
            return (day2 - day1) + (year1 < year2 ? timeDistance : -timeDistance);
        } else  //同一年
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    public static int getDaysByYearMonth(int year, int month) {

        // Day 1 is set so that a leftover day such as 31 can't push the month on. Rolling DATE
        // back one then wraps within the month without changing it, landing on the last day; year
        // 2016, month 2 gives 29.
        CALENDAR.set(Calendar.YEAR, year);
        CALENDAR.set(Calendar.MONTH, month - 1);
        CALENDAR.set(Calendar.DATE, 1);
        CALENDAR.roll(Calendar.DATE, -1);
        int maxDate = CALENDAR.get(Calendar.DATE);

        return maxDate;
    }


    /**
     * 获取两个日期间的日期列表
     *
     * @param beginDate 开始时间
     * @param endDate   结束时间
     * @return 日期列表
     */
    public static List<Date> getDatesBetweenTwoDate(Date beginDate, Date endDate) {
        List lDate = new ArrayList<>();
        // The begin date is always added, so the list is never empty, even when begin is after
        // end.
        lDate.add(beginDate);//把开始时间加入集合
        Calendar cal = Calendar.getInstance();
        //使用给定的 Date 设置此 Calendar 的时间
        cal.setTime(beginDate);
        boolean bContinue = true;
        while (bContinue) {
            //根据日历的规则，为给定的日历字段添加或减去指定的时间量
            cal.add(Calendar.DAY_OF_MONTH, 1);
            // 测试此日期是否在指定日期之后
            if (endDate.getTime() < cal.getTime().getTime()) {
                break;
            }
            lDate.add(cal.getTime());
        }
        return lDate;
    }

    public static int getMonthOffset(Date date1, Date date2) {
        // Counts whole years too, so December to the next January gives 1.
        return (getYear(date2) - getYear(date1)) * 12 + getMonth(date2) - getMonth(date1);
    }

    public static String getSerialNumber(int index) {
        String numberText;
        // Only 1, 2 and 3 get their own suffixes; every other value, such as 4 or 11, ends in
        // "th".
        switch (index) {
            case 1:
                numberText = "1st";
                break;
            case 2:
                numberText = "2nd";
                break;
            case 3:
                numberText = "3rd";
                break;
            default:
                numberText = index + "th";
        }
        return numberText;
    }

}
