/*
 * Lays out one month as a fixed 42-cell grid of CalCard entries, classifies each day of the
 * displayed month against period records, and binds the cells to calendar item views. The
 * constructor records today's date, works out the month's shape through SpecialCalendar, and fills
 * in the day numbers. refresh() must then run to clear the per-day flags, map notes to cell
 * positions, compute period, fertile and action types, and redraw. getView reads only those
 * CalCard flags plus mNoteMap and mCurrentSelected. It posts a NoteEvent on EventBus for the
 * selected cell, and it sends clicks on current-month cells to the registered listener.
 */
package com.dalvonix.period.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvonix.period.R;
import com.dalvonix.period.event.NoteEvent;
import com.dalvonix.period.model.CalCard;
import com.dalvonix.period.model.Note;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.LogUtils;
import com.dalvonix.period.util.PrefUtils;
import com.dalvonix.period.util.SpecialCalendar;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CalendarAdapter extends BaseAdapter {
    static final String TAG = CalendarAdapter.class.getName();

    private int mCurrentYear;// 当前年  
    private int mCurrentMonth;// 当前选择月
    /**
     * Today's date is captured once by initSysDate, with the month made 1-based, and is only used
     * to find the cell that gets the today flag.
     */
    private int sys_year;
    private int sys_month;
    private int sys_day;

    private boolean mIsLeapyear = false; // 是否为闰年  
    private int mDaysOfMonth = 0; // 某月的天数 
    /**
     * Index of the first current-month cell: every loop treats positions mDayOfWeek up to, but not
     * including, mDayOfWeek + mDaysOfMonth as the displayed month.
     */
    private int mDayOfWeek = 0; // 某月第一天是星期几  
    private int mLastDaysOfMonth = 0; // 上一个月的总天数

    /**
     * Six rows of seven cells. Cells left over after the month's last day are numbered as the
     * following month.
     */
    private CalCard[] mDateCardList = new CalCard[42];
    private SpecialCalendar mSc = null;
    /**
     * -1 means nothing is selected. getView compares each position against this value to show the
     * selection background and post the NoteEvent.
     */
    private int mCurrentSelected = -1;

    private Date mCurrentDate;
    /**
     * Keyed by grid position, not by day number. initCardList clears and rebuilds it, so it only
     * ever holds current-month positions.
     */
    private Map<Integer, Note> mNoteMap = new HashMap<>();
    private List<Note> mNotes;
    private List<PeriodRecord> mPeriodRecords;
    private List<PeriodRecord> mConfirmRecords;
    private Context mContext;

    public OnCalendarItemSelectedListener onCalendarItemSelectedListener;

    /**
     * The lists are stored by reference, and the flags for periods, today and notes are only
     * computed when refresh() is called after construction.
     */
    public CalendarAdapter(Context context, Date date, List<Note> notes, List<PeriodRecord> periodRecords, List<PeriodRecord> confirmRecords) {
        mContext = context;
        mCurrentDate = date;
        mNotes = notes;
        mPeriodRecords = periodRecords;
        mConfirmRecords = confirmRecords;

        initSysDate();
        initCalendar();
        initMonthNumber();
    }

    private void initSysDate() {
        Date sysDate = new Date(System.currentTimeMillis());
        Calendar today = Calendar.getInstance();
        today.setTime(sysDate);
        sys_year = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 lets this compare directly with mCurrentMonth in
        // initMonthNumber and initCardList.
        sys_month = today.get(Calendar.MONTH) + 1;
        sys_day = today.get(Calendar.DAY_OF_MONTH);
    }

    public void initCalendar() {
        mSc = new SpecialCalendar();
        mCurrentYear = DateFormatUtils.getYear(mCurrentDate);
        mCurrentMonth = DateFormatUtils.getMonth(mCurrentDate);

        mIsLeapyear = mSc.isLeapYear(mCurrentYear); // 是否为闰年  
        mDaysOfMonth = mSc.getDaysOfMonth(mIsLeapyear, mCurrentMonth); // 某月的总天数  
        mDayOfWeek = mSc.getWeekdayOfMonth(mCurrentYear, mCurrentMonth); // 某月第一天为星期几  
        // The previous month's length is only used to number the leading padding cells.
        mLastDaysOfMonth = mSc.getDaysOfMonth(mIsLeapyear, mCurrentMonth - 1); // 上个月的总天数
    }

    /**
     * Example: mDayOfWeek = 3, mLastDaysOfMonth = 30, mDaysOfMonth = 31 gives cells 0–2 the
     * numbers 28, 29 and 30. Cells 3–33 get 1–31, and cells 34–41 get 1–8.
     */
    public void initMonthNumber() {
        int nextCount = 1;
        for (int i = 0; i < mDateCardList.length; i++) {
            // The first leading cell shows this number, so the padding ends exactly on the
            // previous month's last day, e.g. 30 - 3 + 1 = 28.
            int lastDays = mLastDaysOfMonth - mDayOfWeek + 1; // 上一个月第一天从多少号开始 
            if (i < mDayOfWeek) {// 前几天
                int temp = lastDays + i;
                mDateCardList[i] = new CalCard(temp);
                mDateCardList[i].isCurrentMonth = false;
            } else if (i < mDaysOfMonth + mDayOfWeek) {// 本月
                int day = i - mDayOfWeek + 1; // 得到的日期
                // Both branches build the same card. The today flag is applied later by
                // initCardList through setValue.
                if (sys_year == mCurrentYear && sys_month == mCurrentMonth && sys_day == day) {
                    mDateCardList[i] = new CalCard(day);
                } else {
                    mDateCardList[i] = new CalCard(day);
                }
                mDateCardList[i].isCurrentMonth = true;
            } else {// 下月
                mDateCardList[i] = new CalCard(nextCount);
                mDateCardList[i].isCurrentMonth = false;
                nextCount++;
            }
        }
    }

    /**
     * Only current-month cards have their fertile, period-record, today and in-period flags
     * cleared here. calculateType then writes fresh values onto them, which is why refresh runs
     * this first.
     */
    public void initCardList() {
        mNoteMap.clear();
        for (int i = 0; i < mDateCardList.length; i++) {
            if (i < mDayOfWeek) {// 前几天
                mDateCardList[i].isCurrentMonth = false;
            } else if (i < mDaysOfMonth + mDayOfWeek) {// 本月
                mDateCardList[i].isFertile = false;
                mDateCardList[i].periodRecord = null;
                mDateCardList[i].isToday = false;
                mDateCardList[i].isInPeroid = false;
                mDateCardList[i].isCurrentMonth = true;

                int day = i - mDayOfWeek + 1; // 得到的日期
                if (sys_year == mCurrentYear && sys_month == mCurrentMonth && sys_day == day) {
                    // isToday was cleared just above. The true third argument is what differs for
                    // today's cell, matched against the sys_* fields.
                    mDateCardList[i].setValue(0, 0, true, true);
                } else {
                    mDateCardList[i].setValue(0, 0, false, true);
                }

                // Every note is checked for every day of the month. If several notes fall on the
                // same day, the one latest in list order stays in mNoteMap.
                if (mNotes != null && mNotes.size() > 0) {
                    for (int m = 0; m < mNotes.size(); m++) {
                        Note nt = mNotes.get(m);

                        int year = nt.getYear();
                        int month = nt.getMonth();
                        int date = nt.getDay();

                        if (year == mCurrentYear && month == mCurrentMonth && date == day) {
                            mNoteMap.put(i, nt);
                        }
                    }
                }
            } else {// 下月
                mDateCardList[i].isCurrentMonth = false;
            }
        }
    }

    /**
     * The order matters: flags are reset and notes re-indexed, then types are computed on the
     * reset cards, and only then are views redrawn.
     */
    public void refresh() {
        initCardList();
        calculateType();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDateCardList.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Always uses the displayed year and month with the cell's day number, zero-padded into a
     * yyyy-MM-dd style string, e.g. 2 and 5 become "-02-05".
     */
    public String getDateString(int position) {
        return mCurrentYear + "-" + String.format("%02d", mCurrentMonth) + "-" + String.format("%02d", mDateCardList[position].date);
    }

    public Date getDate(int position) {
        return DateFormatUtils.string2date(getDateString(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    final class ViewHolder {
        public View rl_content;//内容
        public View view_bg_select;//选中背景
        public TextView tv_date;//日期
        public ImageView iv_note;//记录标记
        public View view_period;//经期标记，并设置背景色
        public View iv_start;//经期开始
        public View iv_end;//经期结束
        public View iv_fertile;//排卵日
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_calendar, null);
            holder.rl_content = convertView.findViewById(R.id.rl_content);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iv_note = (ImageView) convertView.findViewById(R.id.iv_note);
            holder.view_period = convertView.findViewById(R.id.view_period);
            holder.iv_start = convertView.findViewById(R.id.iv_start);
            holder.iv_end = convertView.findViewById(R.id.iv_end);
            holder.iv_fertile = convertView.findViewById(R.id.iv_fertile);
            holder.view_bg_select = convertView.findViewById(R.id.view_bg_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured for the click listener and the NoteEvent below, so both report the date of this
        // exact cell.
        final Date datePosition = getDate(position);
        final CalCard calCardbean = mDateCardList[position];
        holder.tv_date.setText("" + calCardbean.date);

        //隐藏
        holder.iv_note.setVisibility(View.GONE);
        holder.view_period.setVisibility(View.INVISIBLE);
        holder.iv_fertile.setVisibility(View.GONE);
        holder.iv_end.setVisibility(View.GONE);
        holder.iv_start.setVisibility(View.GONE);
        holder.rl_content.setBackgroundResource(0);

        // Only current-month cells get colours, markers and a click listener. Padding cells are
        // greyed out and lose any listener left on a recycled view.
        if (calCardbean.isCurrentMonth) {
            //默认颜色
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_light));

            //经期
            if (calCardbean.periodType == CalCard.period_type.PERIOD.ordinal()) {
                holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_period));
                holder.view_period.setBackgroundColor(mContext.getResources().getColor(R.color.color_period));
                holder.view_period.setVisibility(View.VISIBLE);
            }

            //预测经期
            else if (calCardbean.periodType == CalCard.period_type.PRE_PERIOD.ordinal()) {
                holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_pre_period));
                holder.view_period.setBackgroundColor(mContext.getResources().getColor(R.color.color_pre_period));
                holder.view_period.setVisibility(View.VISIBLE);
            }

            //排卵期
            else if (calCardbean.periodType == CalCard.period_type.FERTILE.ordinal()) {
                holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_fertile));
                holder.view_period.setVisibility(View.INVISIBLE);
            } else if (calCardbean.periodType == CalCard.period_type.OTHER.ordinal()) {
                holder.view_period.setVisibility(View.INVISIBLE);
            }

            if (calCardbean.stateType == CalCard.state_type.START.ordinal()) {
                holder.iv_start.setVisibility(View.VISIBLE);
                if (calCardbean.periodRecord != null && calCardbean.periodRecord.isValid()) {
                    holder.iv_start.setBackgroundResource(calCardbean.periodRecord.isConfirm() ? R.drawable.ic_calendar_start : R.drawable.ic_calendar_expected_start);
                }
            } else if (calCardbean.stateType == CalCard.state_type.END.ordinal()) {
                holder.iv_end.setVisibility(View.VISIBLE);
                if (calCardbean.periodRecord != null && calCardbean.periodRecord.isValid()) {
                    holder.iv_end.setBackgroundResource(calCardbean.periodRecord.isConfirm() ? R.drawable.ic_calendar_end : R.drawable.ic_calendar_expected_end);
                }
            }

            holder.iv_fertile.setVisibility(calCardbean.isFertile ? View.VISIBLE : View.GONE);

            if (calCardbean.isToday) {
                holder.rl_content.setBackgroundResource(R.drawable.shap_bg_today);
            }

            if (getCurrentSelected() == position) {
                LogUtils.d("当前选中日期是:" + getDateString(position) + " " + getCurrentSelected());
                holder.view_bg_select.setVisibility(View.VISIBLE);

                // The event is posted whenever the selected cell is bound, so each redraw re-sends
                // it. It includes the day's note only when mNoteMap has one for this position.
                if (mNoteMap.get(position) != null) {
                    EventBus.getDefault().post(new NoteEvent().setNote(mNoteMap.get(position)).setDate(datePosition).setCardModel(calCardbean));
                } else {
                    EventBus.getDefault().post(new NoteEvent().setDate(datePosition).setCardModel(calCardbean));
                }
            } else {
                holder.view_bg_select.setVisibility(View.GONE);
            }

            // A fresh listener is set on every bind so that the captured position and date match
            // the cell the recycled view now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCalendarItemSelectedListener != null)
                        onCalendarItemSelectedListener.onCalendarItemSelected(datePosition, position);
                }
            });
        } else {
            holder.tv_date.setTextColor(mContext.getResources().getColor(R.color.color_calendar_disabled));
            // Clears any listener left on a recycled view, so padding cells do not respond to
            // clicks.
            convertView.setOnClickListener(null);
        }

        // Only current-month positions are ever added to mNoteMap, so padding cells never show the
        // note marker.
        if (mNoteMap.containsKey(position)) {
            holder.iv_note.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 计算本月每一天的经期类型、状态和操作类型
     */
    public void calculateType() {
        // With no period records at all, every current-month day just gets ADD, and its period and
        // state types are left as they were.
        if (mPeriodRecords.size() == 0) {
            for (int i = mDayOfWeek; i < mDayOfWeek + mDaysOfMonth; i++) {
                mDateCardList[i].actionType = CalCard.action_type.ADD.ordinal();
            }
            return;
        }

        // A period counts as started only if it began before this moment or on the same calendar
        // day.
        final Date nowDate = new Date();
        for (int i = mDayOfWeek; i < mDayOfWeek + mDaysOfMonth; i++) {
            Date date = getDate(i);

            mDateCardList[i].actionType = CalCard.action_type.ADD.ordinal();

            //isPeroid 如果为经期
            int position = isPeriod(date);
            if (position != -1) {
                PeriodRecord periodRecord = mPeriodRecords.get(position);
                mDateCardList[i].periodRecord = periodRecord;

                //已开始且已确认的经期
                if ((periodRecord.getStart_on().before(nowDate) || DateFormatUtils.isSameDay(periodRecord.getStart_on(), nowDate)) && periodRecord.isConfirm()) {
                    mDateCardList[i].periodType = CalCard.period_type.PERIOD.ordinal();
                    mDateCardList[i].actionType = CalCard.action_type.REDUCE.ordinal();
                    mDateCardList[i].isInPeroid = true;
                } else {
                    mDateCardList[i].periodType = CalCard.period_type.PRE_PERIOD.ordinal();
                    mDateCardList[i].actionType = CalCard.action_type.ADD.ordinal();
                }

                // Start is checked before end, so a one-day record whose start equals its end is
                // drawn with the start marker.
                if (isStart(i)) {
                    mDateCardList[i].stateType = CalCard.state_type.START.ordinal();
                    if (periodRecord.isConfirm()) {
                        mDateCardList[i].actionType = CalCard.action_type.REMOVE.ordinal();
                    }
                } else if (isEnd(i)) {
                    mDateCardList[i].stateType = CalCard.state_type.END.ordinal();
                    if (periodRecord.isConfirm()) {
                        mDateCardList[i].actionType = CalCard.action_type.REDUCE.ordinal();
                    }
                } else {
                    mDateCardList[i].stateType = CalCard.state_type.OTHER.ordinal();
                }
            } else {//isFertile 如果为排卵
                if (isFertile(date, i))
                    mDateCardList[i].periodType = CalCard.period_type.FERTILE.ordinal();
                else
                    mDateCardList[i].periodType = CalCard.period_type.OTHER.ordinal();

                // Only days outside every period reach this, so the action type depends on how
                // close the day is to a confirmed period.
                caculateActionType(date, i);
            }
        }
    }

    /**
     * Goes through every confirmed record in list order, and a later record's match can overwrite
     * an earlier one. The code assumes the list is chronological, since it looks at the previous
     * and next records as neighbours.
     */
    private void caculateActionType(Date date, int position) {
        int size = mConfirmRecords.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                final PeriodRecord periodRecord = mConfirmRecords.get(i);
                final Date start = periodRecord.getStart_on();
                final Date end = periodRecord.getEnd_on();
                Date start_5 = DateFormatUtils.getDay(start, -5);
                Date end_5 = DateFormatUtils.getDay(end, 5);

                // The band that ends five days before the start and reaches
                // PrefUtils.getDuration() further back, both ends excluded. There the day becomes
                // ADD_ERROR unless an earlier record already marked it EXTEND.
                if (date.before(start_5) && date.after(DateFormatUtils.getDay(start_5, -PrefUtils.getDuration()))) {
                    if (mDateCardList[position].actionType == CalCard.action_type.EXTEND.ordinal()) {
                        mDateCardList[position].actionType = CalCard.action_type.EXTEND.ordinal();
                    } else {
                        mDateCardList[position].actionType = CalCard.action_type.ADD_ERROR.ordinal();
                    }
                }

                else if ((date.after(start_5) && date.before(start)) || DateFormatUtils.isSameDay(start_5, date)) {
                    if (i != 0) {
                        PeriodRecord pre = mConfirmRecords.get(i - 1);
                        Date pre_end_5 = DateFormatUtils.getDay(pre.getEnd_on(), 5);
                        if (date.getTime() <= pre_end_5.getTime()) {
                            mDateCardList[position].actionType = CalCard.action_type.OTHER.ordinal();
                        } else {
                            mDateCardList[position].actionType = CalCard.action_type.ADD_FORWARD.ordinal();
                            mDateCardList[position].periodRecord = periodRecord;
                        }
                    } else {
                        mDateCardList[position].actionType = CalCard.action_type.ADD_FORWARD.ordinal();
                        mDateCardList[position].periodRecord = periodRecord;
                    }
                }

                else if ((date.after(end) && date.before(end_5)) || DateFormatUtils.isSameDay(date, end_5)) {
                    if (i != size - 1) {
                        PeriodRecord next = mConfirmRecords.get(i + 1);
                        Date next_start_5 = DateFormatUtils.getDay(next.getStart_on(), -5);
                        if (date.getTime() >= next_start_5.getTime()) {
                            mDateCardList[position].actionType = CalCard.action_type.OTHER.ordinal();
                        } else {
                            mDateCardList[position].actionType = CalCard.action_type.EXTEND.ordinal();
                            mDateCardList[position].periodRecord = periodRecord;
                        }
                    } else {
                        mDateCardList[position].actionType = CalCard.action_type.EXTEND.ordinal();
                        mDateCardList[position].periodRecord = periodRecord;
                    }
                }

                else if (mDateCardList[position].actionType == -1) {
                    mDateCardList[position].actionType = CalCard.action_type.ADD.ordinal();
                    mDateCardList[position].periodRecord = periodRecord;
                }
            }
        }
    }

    /**
     * This is a linear scan, so overlapping records resolve to the earliest in list order.
     */
    private int isPeriod(Date date) {
        int i = -1;
        for (i = 0; i < mPeriodRecords.size(); i++) {
            if ((date.after(mPeriodRecords.get(i).getStart_on()) && date.before(mPeriodRecords.get(i).getEnd_on()))
                    || DateFormatUtils.isSameDay(mPeriodRecords.get(i).getStart_on(), date) || DateFormatUtils.isSameDay(mPeriodRecords.get(i).getEnd_on(), date)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This matches the cell's date against the start of any record, not just the one isPeriod
     * found. It re-parses the cell date for each record.
     */
    private boolean isStart(int position) {
        boolean result = false;
        for (int i = 0; i < mPeriodRecords.size(); i++) {
            if (DateFormatUtils.isSameDay(getDate(position), mPeriodRecords.get(i).getStart_on())) {
                result = true;
                break;
            }
        }

        return result;
    }

    private boolean isEnd(int position) {
        boolean result = false;
        for (int i = 0; i < mPeriodRecords.size(); i++) {
            if (DateFormatUtils.isSameDay(getDate(position), mPeriodRecords.get(i).getEnd_on())) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Uses the first record in list order whose start is on or after the date. If the list is
     * chronological, that is the next upcoming period. With no such record, the day is not
     * fertile.
     */
    private boolean isFertile(Date date, int position) {
        boolean result = false;
        //从当前日期之后最近的经期第一天算起
        for (int i = 0; i < mPeriodRecords.size(); i++) {
            PeriodRecord pr = mPeriodRecords.get(i);
            Date start_date = pr.getStart_on();
            if (!date.after(start_date)) {
                result = isInFertileWindow(start_date, date, position);
                break;
            }
        }
        return result;
    }

    /**
     * Example: next period starting on the 30th gives ovulation on the 16th. The window runs from
     * the 11th to the 20th inclusive, while isFertile marks only the 16th itself.
     */
    private boolean isInFertileWindow(Date start_on, Date current, int position) {
        boolean result = false;
        Date ovulation = DateFormatUtils.getDay(start_on, -14);
        Date ovulation_5 = DateFormatUtils.getDay(ovulation, -5);
        Date ovulation_4 = DateFormatUtils.getDay(ovulation, 4);

        // This needs the exact millisecond, not the same calendar day. The marker only appears
        // when both dates carry identical times.
        if (ovulation.getTime() == current.getTime()) {
            mDateCardList[position].isFertile = true;
        } else {
            mDateCardList[position].isFertile = false;
        }

        if ((current.after(ovulation_5) && current.before(ovulation_4)) || DateFormatUtils.isSameDay(ovulation_5, current) || DateFormatUtils.isSameDay(ovulation_4, current)) {
            result = true;
        }

        return result;
    }

    /**
     * startPosition and endPosition bound the current-month cells as a half-open range of grid
     * positions.
     */
    public int startPosition() {
        return mDayOfWeek;
    }

    public int endPosition() {
        return (mDaysOfMonth + mDayOfWeek);
    }

    /**
     * 点击每一个item时返回item中的日期
     *
     */
    public interface OnCalendarItemSelectedListener {
        void onCalendarItemSelected(Date date, int position);
    }

    public void setOnCalendarItemSelected(OnCalendarItemSelectedListener onCalendarItemSelectedListener) {
        this.onCalendarItemSelectedListener = onCalendarItemSelectedListener;
    }

    public int getCurrentSelected() {
        return mCurrentSelected;
    }

    public void setCurrentSelected(int currentSelected) {
        this.mCurrentSelected = currentSelected;
    }

    /**
     * Example: asking for the 31st while the displayed month has 30 days selects the 30th. Only
     * current-month cells are searched, so padding cells with the same number are skipped.
     */
    public void setDefaultSelectDate(Date date) {
        int day = DateFormatUtils.getDay(date);
        int maxDay = DateFormatUtils.getDayCunt(mCurrentDate);
        if (day > maxDay) {
            day = maxDay;
        }

        for (int i = 0; i < mDateCardList.length; i++) {
            if (mDateCardList[i].isCurrentMonth && mDateCardList[i].date == day) {
                mCurrentSelected = i;
                LogUtils.d("当前选中 day:" + day + " mCurrentSelected:" + getCurrentSelected());
                break;
            }
        }
    }
}
