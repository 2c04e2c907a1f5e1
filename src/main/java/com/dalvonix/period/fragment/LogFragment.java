/*
 * Shows the confirmed period records, one row each, and the rounded average cycle and duration
 * over the first six of them. initData runs when the view is made and again for each
 * LogRefreshEvent from EventBus, for which the fragment is registered from onCreate to onDestroy.
 * Each run resets the totals, rebuilds every row from scratch and writes both averages. With no
 * records it shows the cycle and duration stored in PrefUtils instead.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvonix.period.R;
import com.dalvonix.period.event.LogRefreshEvent;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DataUtils;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.PeriodUtil;
import com.dalvonix.period.util.PrefUtils;

import io.realm.RealmResults;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LogFragment extends BaseFragment {
  @Bind(R.id.tv_ave_cycle) TextView mTvAveCycle;
  @Bind(R.id.tv_ave_duration) TextView mTvAveDuration;
  @Bind(R.id.ll_content) LinearLayout mLlContent;
  private int mPeroidSize;
  private int mTotalCycle;
  private int mTotalDuration;

  public LogFragment() {
    // Required empty public constructor
  }

  public static LogFragment newInstance() {
    LogFragment fragment = new LogFragment();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_log, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initData();
  }

  @Subscribe public void onLogRefreshEvent(LogRefreshEvent logRefreshEvent) {
    if (logRefreshEvent != null) {
      initData();
    }
  }

  private void initData() {
    // The totals are reset so that a repeated refresh does not add onto the previous sums.
    mTotalCycle = 0;
    mTotalDuration = 0;
    RealmResults<PeriodRecord> realmResults = PeriodUtil.getDecConfirmPeroid();
    // An empty or no longer valid result set counts as no records. The rows are still cleared, so
    // old ones disappear.
    if (DataUtils.isEmpty(realmResults) || !realmResults.isValid()) {
      mPeroidSize = 0;
      mLlContent.removeAllViews();
    } else {
      mPeroidSize = realmResults.size();
      PeriodRecord periodRecord;
      mLlContent.removeAllViews();
      for (int i = 0; i < mPeroidSize; i++) {
        periodRecord = realmResults.get(i);
        // averages only take the latest six periods into account
        if (i < 6){
          mTotalCycle += periodRecord.getCycle();
          mTotalDuration += periodRecord.getDuration();
        }

        if (periodRecord != null) {
          mLlContent.addView(getView(periodRecord));
        }
      }
    }

    // Divides by the record count capped at six. Example: eight records whose first six cycles add
    // up to 173 give 173 / 6 ≈ 28.83, which rounds half up to 29 below. With no records this
    // quotient is never shown.
    double cycle = (float) mTotalCycle / (mPeroidSize > 6 ? 6 : mPeroidSize);
    double duration = (float) mTotalDuration / (mPeroidSize > 6 ? 6 : mPeroidSize);

    // With zero records the stored defaults are shown in place of the computed averages.
    mTvAveCycle.setText(mPeroidSize == 0 ? PrefUtils.getCycle() + "" :
        new BigDecimal(cycle).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
    mTvAveDuration.setText(mPeroidSize == 0 ? PrefUtils.getDuration() + "" :
        new BigDecimal(duration).setScale(0, BigDecimal.ROUND_HALF_UP) + "");
    System.out.println(cycle + "-" + duration);
  }

  /**
   * Inflates one row without attaching it, so the caller decides where it goes, then fills in the
   * start date, cycle and duration.
   */
  private View getView(PeriodRecord periodRecord) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_log_period, mLlContent, false);
    TextView tv_start  = (TextView) view.findViewById(R.id.tv_start);
    TextView tv_cycle  = (TextView) view.findViewById(R.id.tv_cycle);
    TextView tv_duration = (TextView) view.findViewById(R.id.tv_duration);

    tv_start.setText(DateFormatUtils.date2string(periodRecord.getStart_on()));
    tv_cycle.setText(periodRecord.getCycle() + "");
    tv_duration.setText(periodRecord.getDuration() + "");

    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
