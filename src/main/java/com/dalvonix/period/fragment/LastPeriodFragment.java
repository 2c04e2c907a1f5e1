/*
 * Lets the user pick a last-period date on three wheels and reports whether that date lies in a
 * window that ends today. onViewCreated fills the wheels for today. initView then reads the
 * selected positions into a date string and a Date, checks the window and tells the listener.
 * Every later wheel change goes through onItemSelected, which rebuilds the day list when the month
 * or year changes and then runs initView again. The positions, the lists and the current year and
 * month strings are state shared by these methods, so init has to run before initView.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalvonix.period.R;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LastPeriodFragment extends BaseFragment implements WheelPicker.OnItemSelectedListener {
  @Bind(R.id.wheel_month) WheelPicker mWheelMonth;
  @Bind(R.id.wheel_day) WheelPicker mWheelDay;
  @Bind(R.id.wheel_year) WheelPicker mWheelYear;
  @Bind(R.id.tv_error) TextView mTvError;
  private List<String> mMonthList = new ArrayList<>();
  private List<String> mDayList = new ArrayList<>();
  private List<String> mYearList = new ArrayList<>();
  private Date mToday = new Date();
  /**
   * Lower bound of the accepted window: the date three months before mToday, fixed when the
   * fragment object is created.
   */
  private Date mPre3MonthDate = DateFormatUtils.getMonth(mToday, -3);
  private Date mCurrentDate = mToday;

  private int mMonthPosition;
  private int mDayPosition;
  private int mYearPosition;
  private String mCurrentYear;
  private String mCurrentMonth;
  private String mCurrentDay;
  /**
   * Result of the last window check. It starts true, so a report before any check says enabled.
   */
  private boolean isEnable = true;
  private OnStateListener mOnStateListener;
  private String dateString;

  public LastPeriodFragment() {
    // Required empty public constructor
  }

  public static LastPeriodFragment newInstance() {
    LastPeriodFragment fragment = new LastPeriodFragment();

    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_last_period, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    init(mToday);
    initView();
    refreshState();
  }

  private void init(Date currentDate) {
    mMonthList.clear();
    mYearList.clear();
    mDayList.clear();

    // getMonth is used as 1-based and getDay as the day of the month; both become 0-based wheel
    // positions below.
    int month = DateFormatUtils.getMonth(currentDate);
    int year = DateFormatUtils.getYear(currentDate);
    int dayIndex = DateFormatUtils.getDay(currentDate);
    mMonthList.addAll(Arrays.asList(getResources().getStringArray(R.array.array_month)));
    // Only two years are offered, the previous one and the current one, and position 1 selects the
    // current one.
    mYearList.add((year - 1) + "");
    mYearList.add(year + "");

    int day = DateFormatUtils.getDaysByYearMonth(year, month);
    for (int i = 1; i <= day; i++) {
      mDayList.add(i + "");
    }

    mWheelMonth.setData(mMonthList);
    mWheelYear.setData(mYearList);
    mWheelDay.setData(mDayList);

    mMonthPosition = month - 1;
    mDayPosition = dayIndex - 1;
    mYearPosition = 1;
    // Seeds the last-seen positions, so onItemSelected rebuilds the day list only when a later
    // selection differs from these.
    lastMonthPosition = mMonthPosition;
    lastYearPosition = mYearPosition;

    mWheelMonth.setSelectedItemPosition(mMonthPosition);
    mWheelYear.setSelectedItemPosition(mYearPosition);
    mWheelDay.setSelectedItemPosition(mDayPosition);

    // Listeners are attached after the initial positions are set. onItemSelected reads
    // mCurrentYear and mCurrentMonth, which only initView fills.
    mWheelMonth.setOnItemSelectedListener(this);
    mWheelYear.setOnItemSelectedListener(this);
    mWheelDay.setOnItemSelectedListener(this);
  }

  /**
   * Refills mDayList in place with 1 to n for the given year and 1-based month. The caller must
   * hand the list to the day wheel again.
   */
  private void initDays(int year, int month) {
    mDayList.clear();
    int day = DateFormatUtils.getDaysByYearMonth(year, month);
    for (int i = 1; i <= day; i++) {
      mDayList.add(i + "");
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  int lastMonthPosition;
  int lastYearPosition;

  @Override public void onItemSelected(WheelPicker picker, Object data, int position) {
    switch (picker.getId()) {
      case R.id.wheel_day:
        mDayPosition = position;
        break;
      case R.id.wheel_month:
        mMonthPosition = position;
        // The day list is rebuilt only when the month really changed. Example: day 31 (position
        // 30) is selected and the month switches to one with 30 days. The list then has 30
        // entries, the test 30 <= 29 fails, and the day falls back to position 0, which is day 1.
        if (lastMonthPosition != mMonthPosition) {
          lastMonthPosition = mMonthPosition;
          // The year comes from mCurrentYear, the value initView stored on its previous pass,
          // since the year wheel has not moved here.
          initDays(Integer.valueOf(mCurrentYear), lastMonthPosition + 1);
          mWheelDay.setData(mDayList);
          mDayPosition = mDayPosition <= (mDayList.size() - 1) ? mDayPosition : 0;
          mWheelDay.setSelectedItemPosition(mDayPosition);
        }

        break;
      case R.id.wheel_year:
        mYearPosition = position;
        if (lastYearPosition != mYearPosition) {
          lastYearPosition = mYearPosition;
          // The month comes from mCurrentMonth, the 1-based string that initView stored last time.
          initDays(Integer.valueOf(mYearList.get(mYearPosition)), Integer.parseInt(mCurrentMonth));
          mWheelDay.setData(mDayList);
          mDayPosition = mDayPosition <= (mDayList.size() - 1) ? mDayPosition : 0;
          mWheelDay.setSelectedItemPosition(mDayPosition);
        }
        break;
    }
    // Every selection, a day-only change included, recomputes the date string and the window
    // check.
    initView();
  }

  /**
   * Builds a year-month-day string from the three positions and pads month and day to two digits.
   * For example, month position 2 and day "7" give "-03-07" after the year. The string is parsed
   * back into mCurrentDate.
   */
  private void initView() {
    mCurrentYear = mYearList.get(mYearPosition);
    mCurrentMonth = (mMonthPosition + 1) + "";
    mCurrentDay = mDayList.get(mDayPosition);

    dateString = mCurrentYear + "-" + String.format("%02d", Integer.parseInt(mCurrentMonth)) + "-" +
        String.format("%02d", Integer.parseInt(mCurrentDay));
    LogUtils.d(dateString);
    mCurrentDate = DateFormatUtils.string2date(getDateString());

    // The date is accepted when it is today, strictly between the three-month bound and today, or
    // exactly on that bound. The isSameDay checks take in both end days, which the strict before
    // and after tests leave out.
    if (DateFormatUtils.isSameDay(mCurrentDate, mToday) ||
        (mCurrentDate.before(mToday) && mCurrentDate.after(mPre3MonthDate)) ||
        DateFormatUtils.isSameDay(mPre3MonthDate, mCurrentDate)) {
      mTvError.setVisibility(View.INVISIBLE);
      isEnable = true;
    } else {
      mTvError.setVisibility(View.VISIBLE);
      isEnable = false;
    }

    // The listener hears every result, not only changes.
    if (mOnStateListener != null) {
      mOnStateListener.onState(isEnable);
    }
  }

  public String getDateString() {
    return dateString;
  }

  public void setOnStateListener(OnStateListener onStateListener) {
    this.mOnStateListener = onStateListener;
  }

  /**
   * Repeats the last result to the listener without checking the date again, for example for a
   * listener that was set after the view was built.
   */
  public void refreshState() {
    if (mOnStateListener != null) {
      mOnStateListener.onState(isEnable);
    }
  }

  public boolean isEnable() {
    return isEnable;
  }

  public interface OnStateListener {
    void onState(boolean isEnable);
  }

  /**
   * Empties the three wheel lists when the fragment itself ends.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    mMonthList.clear();
    mDayList.clear();
    mYearList.clear();
  }
}
