/*
 * Holds the display state of one calendar day cell: its day number, flags for today and the shown
 * month, flags for period and fertile days, and int codes for the period, action and state kinds
 * named by the three nested enums. The constructor sets only the date, and setValue fills four
 * more fields. actionType starts at -1, so a new cell counts as unselected.
 */
package com.dalvonix.period.model;

public class CalCard {
    public boolean isToday;
    public boolean isCurrentMonth;
    public int periodType;//见period_type
    public int actionType = -1;//见action_type，-1表示初始化，所以未被选中
    public int stateType;//见state_type
    public boolean isInPeroid;//是否是在this month的period里
    public boolean isFertile;//是否是在this month的易孕期里
    public int date;//日期
    public PeriodRecord periodRecord;

    public CalCard(int date) {
        this.date = date;
    }

    /**
     * Leaves date, actionType, isInPeroid, isFertile and periodRecord untouched.
     */
    public void setValue(int periodType, int stateType, boolean isToday, boolean isCurrentMonth) {
        this.periodType = periodType;
        this.stateType = stateType;
        this.isToday = isToday;
        this.isCurrentMonth = isCurrentMonth;
    }

    public enum period_type {
        OTHER, PERIOD, PRE_PERIOD, FERTILE
    }

    public enum action_type {
        OTHER, REMOVE, REDUCE, EXTEND, ADD, ADD_FORWARD, ADD_ERROR//添加列表，和被选中时的操作列表
    }

    public enum state_type {
        OTHER, START, END
    }
}
