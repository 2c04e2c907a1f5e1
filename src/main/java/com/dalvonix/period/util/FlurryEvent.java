package com.dalvonix.period.util;

/**
 * Event names passed to Flurry analytics; the strings are the keys under which counts appear, so
 * changing one starts a new series.
 */
public class FlurryEvent {

    public final static String HOME_PAGE = "home_page"; // 日历主页计数
    public final static String CALENDAR_PAGE = "calendar_page"; // 日历主页计数
    public final static String NOTE_PAGE = "note_page"; // 日历笔记
    public final static String LOG_PAGE = "log_page"; // 排卵和月事
    public final static String SETTING_PAGE = "setting_page"; // 设置页面显示时+1

    public final static String HOME_SMALL_CALENDAR_BUTTON = "home_small_calendar_button"; // 主页缩小日历按钮

    public final static String HOME_PERIOD_BUTTON = "home_period_button"; // 主页的今日Period 按钮
    public final static String HOME_PERIOD_BUTTON_ADD = "home_period_button_add"; // 主页的今日Period 新增按钮
    public final static String HOME_PERIOD_BUTTON_FORWARD = "home_period_button_forward";// 主页的今日Period 向后一天的按钮
    public final static String HOME_PERIOD_BUTTON_REDUCE = "home_period_button_reduce"; // 主页的今日Period 向前一天的按钮

    public final static String NOTE_ADD_BUTTON = "note_add_button"; // 笔记 新增按钮
    public final static String NOTE_REMOVE_BUTTON = "note_remove_button"; // 笔记 删除按钮
    public final static String NOTE_SAVE_BUTTON = "note_save_button"; // 笔记 保存按钮
    public final static String PREVIOUS_MONTH_BUTTON = "previous_month_button"; // 日历Period留存 上一更按钮
    public final static String NEXT_MONTH_BUTTON = "next_month_button"; // 日历Period留存 下一更按钮

    public final static String CALENDAR_PERIOD_BUTTON = "calendar_period_button"; // 日历Period按钮
    public final static String CALENDAR_PERIOD_BUTTON_ADD = "calendar_period_button_add"; // 日历Period按钮 新增
    public final static String CALENDAR_PERIOD_BUTTON_DELETE = "calendar_period_button_delete"; // 日历Period按钮 删除
    public final static String CALENDAR_PERIOD_BUTTON_FORWARD = "calendar_period_button_forward";// 日历主页的今日Period 向后一天的按钮
    public final static String CALENDAR_PERIOD_BUTTON_REDUCE = "calendar_period_button_reduce"; // 日历主页的今日Period 向前一天的按钮

    public final static String SETTING_CYCLE_LENGTH = "setting_cycle_length"; // 设置 生理周期长度 改变次数
    public final static String SETTING_PERIOD_LENGTH = "setting_period_length"; // 设置 经期长度 改变次数
}
