/*
 * Settings screen that shows and edits the period length and cycle length kept in PrefUtils, with
 * rows that open a rating flow, feedback and an about screen. onCreateView inflates and binds the
 * views, then onViewCreated loads both lengths into mDuration and mCycle and shows them along with
 * the version name. Tapping a length row opens a WheelPopupWindow. When the pick differs from the
 * current value, the fragment updates its field, label and preference, runs PeriodUtil.rePredict,
 * and posts three refresh events so other screens redraw. The cached fields must be loaded in
 * onViewCreated before any pick, since onSelect compares against them.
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
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.dalvonix.period.AboutActivity;
import com.dalvonix.period.R;
import com.dalvonix.period.event.CalendarRefreshEvent;
import com.dalvonix.period.event.HomeCalendarRefreshEvent;
import com.dalvonix.period.event.LogRefreshEvent;
import com.dalvonix.period.util.AppUtils;
import com.dalvonix.period.util.FlurryEvent;
import com.dalvonix.period.util.PeriodUtil;
import com.dalvonix.period.util.PrefUtils;
import com.dalvonix.period.widget.WheelPopupWindow;

import org.greenrobot.eventbus.EventBus;

public class SettingsFragment extends BaseFragment {
    @Bind(R.id.tv_period_length)
    TextView mTvPeriodLength;
    @Bind(R.id.tv_cycle_length)
    TextView mTvCycleLength;
    @Bind(R.id.tv_about)
    TextView mTvAbout;

    /**
     * Cached copies of the stored lengths, read in onViewCreated; they let onSelect skip all work
     * when the user picks the value already set.
     */
    private int mDuration;
    private int mCycle;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public SettingsFragment() {
    }

    /**
     * Takes no arguments, so it only wraps the constructor; settings come from PrefUtils, not from
     * a Bundle.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding here fills the three TextView fields before onViewCreated writes to them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One handler serves all five rows; the switch on the clicked view's id picks the action.
     */
    @OnClick({R.id.rl_period_length, R.id.rl_cycle_length, R.id.rl_review, R.id.rl_bug,
            R.id.rl_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_period_length:
                // The listener is set before show on every tap, so the popup reports back to the
                // row that opened it.
                WheelPopupWindow wheelDuration = WheelPopupWindow.getInstance();
                wheelDuration.setOnSelectListener(new WheelPopupWindow.OnSelectListener() {
                    @Override
                    public void onSelect(int result) {
                        // Picking the current value does nothing: no write, no re-prediction, no
                        // events, no analytics.
                        if (mDuration != result) {
                            mDuration = result;
                            mTvPeriodLength.setText(String.format(getString(R.string.log_days), mDuration));
                            // The new length is stored before PeriodUtil.rePredict runs, and the
                            // three events are posted after it, so screens that handle them redraw
                            // after the re-prediction.
                            PrefUtils.setDuration(mDuration);
                            PeriodUtil.rePredict();
                            EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                            EventBus.getDefault().post(new CalendarRefreshEvent());
                            EventBus.getDefault().post(new LogRefreshEvent());
                            FlurryAgent.logEvent(FlurryEvent.SETTING_PERIOD_LENGTH);
                        }
                    }
                });
                // Opens the wheel on the current duration with 2 and 15 as the range; a stored
                // duration of 5 starts the wheel on 5.
                wheelDuration.show(getActivity(), mDuration, 2, 15);
                break;
            case R.id.rl_cycle_length:
                WheelPopupWindow wheelCycle = WheelPopupWindow.getInstance();
                wheelCycle.setOnSelectListener(new WheelPopupWindow.OnSelectListener() {
                    @Override
                    public void onSelect(int result) {
                        if (mCycle != result) {
                            mCycle = result;
                            mTvCycleLength.setText(String.format(getString(R.string.log_days), mCycle));
                            PrefUtils.setCycle(mCycle);
                            PeriodUtil.rePredict();
                            EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                            EventBus.getDefault().post(new CalendarRefreshEvent());
                            EventBus.getDefault().post(new LogRefreshEvent());
                            FlurryAgent.logEvent(FlurryEvent.SETTING_CYCLE_LENGTH);
                        }
                    }
                });
                // Same flow as the period row, with 15 to 90 as the range; this listener writes
                // mCycle and PrefUtils.setCycle instead.
                wheelCycle.show(getActivity(), mCycle, 15, 90);
                break;
            case R.id.rl_review:
                AppUtils.scoreUs(getActivity());
                break;
            case R.id.rl_bug:
                AppUtils.feedback(getActivity());
                break;
            case R.id.rl_about:
                AboutActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both fields stay 0 until this runs, so the labels are filled only after the stored
        // values are read.
        mDuration = PrefUtils.getDuration();
        mCycle = PrefUtils.getCycle();
        // log_days is a format string taking the day count, so a stored cycle of 28 is formatted
        // in as 28.
        mTvCycleLength.setText(String.format(getString(R.string.log_days), mCycle));
        mTvPeriodLength.setText(String.format(getString(R.string.log_days), mDuration));
        // Prefixes the version name from AppUtils with a v.
        mTvAbout.setText("v" + AppUtils.getVersionName());
    }
}
