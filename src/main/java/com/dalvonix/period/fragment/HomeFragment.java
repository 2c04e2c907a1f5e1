/*
 * Shows the home screen as a bundled HTML page in a WebView and lets the user start or end a
 * period with one text button. initPeroidData reads the confirmed and predicted period records
 * through PeriodUtil and turns the last confirmed and first predicted record into JSON. It also
 * computes a distance text, then picks an ActionState and button label from where the current date
 * falls relative to the last confirmed period. The page reads the JSON and the distance back
 * through the Period JavaScript bridge. onClick uses the state to open a DateSelectFragment with a
 * date range; the chosen date is written to Realm, predictions are regenerated, the page is
 * reloaded, and refresh events are posted to other screens.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.dalvonix.period.R;
import com.dalvonix.period.event.CalendarRefreshEvent;
import com.dalvonix.period.event.HomeCalendarClickEvent;
import com.dalvonix.period.event.HomeCalendarRefreshEvent;
import com.dalvonix.period.event.LogRefreshEvent;
import com.dalvonix.period.model.H5Data;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DataUtils;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.FlurryEvent;
import com.dalvonix.period.util.GsonUtils;
import com.dalvonix.period.util.LogUtils;
import com.dalvonix.period.util.PeriodUtil;
import com.dalvonix.period.util.PrefUtils;
import com.dalvonix.period.util.Scheme;
import com.dalvonix.period.util.ViewUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {

    /**
     * JSON of mH5Datas, or an empty string when there is no record; the page reads it through
     * Period.getPeriods, so it must be set before the page loads.
     */
    String periods;
    /**
     * Day-count text from PeriodUtil that the page reads through Period.getDistance;
     * initPeroidData picks the PeriodUtil call that matches the chosen state.
     */
    String distance;

    @Bind(R.id.webview)
    WebView mWebview;

    @Bind(R.id.tv_start)
    TextView mTvStart;

    /**
     * Captured when the fragment instance is created and never reassigned here, so every state and
     * dialog range below is measured from that moment.
     */
    private Date mCurrentDate = new Date();
    /**
     * onClick treats last() as the latest confirmed period and the element at size - 2 as the one
     * before it, so it relies on the order PeriodUtil returns.
     */
    private RealmResults<PeriodRecord> mConfirmRecords;
    /**
     * Null until initPeroidData finds confirmed records and not reset when a later query is empty,
     * which is why each use also checks isValid().
     */
    private PeriodRecord mLastConfirmRecord = null;
    private PeriodRecord mFirstPredictRecord = null;
    /**
     * Cleared and rebuilt on each initPeroidData call: at most two entries, the last confirmed
     * period first and then the first predicted one.
     */
    private List<H5Data> mH5Datas = new ArrayList<>();
    private RealmResults<PeriodRecord> mPredictRecords;
    /**
     * Set by initPeroidData and read by onClick to choose which date dialog the button opens and
     * what a chosen date changes.
     */
    ActionState mActionState;

    /**
     * NONE means a confirmed or predicted record is missing; FIRST means today is the last
     * period's start day; END means today is within it; ENABLE means up to five days after its
     * end; START means any later day.
     */
    public enum ActionState {
        NONE,
        ENABLE,
        FIRST,
        START,
        END
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills mWebview and mTvStart, which initWebView and initPeroidData use as soon as
        // onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading indicator stays up until ChromeClient sees progress reach 100.
        showLoading();
        // The bridge and clients must be set before refreshWebView loads the page, or the page's
        // first calls to Period would find no object.
        initWebView();
        refreshWebView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; onEvent checks mWebview for null so that a refresh event arriving
        // after this point does nothing.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                FlurryAgent.logEvent(FlurryEvent.HOME_PERIOD_BUTTON);
                // With a valid last confirmed record the state decides the dialog; without one,
                // initPeroidData has set NONE and the user can only add a first period.
                if (mLastConfirmRecord != null && mLastConfirmRecord.isValid()) {
                    final Date start = mLastConfirmRecord.getStart_on();
                    final Date end = mLastConfirmRecord.getEnd_on();
                    // end_5 is five days after the last period's end and start_5 five days before
                    // its start; these bound the selectable dates below.
                    Date end_5 = DateFormatUtils.getDay(end, 5);
                    Date start_5 = DateFormatUtils.getDay(start, -5);
                    if (mActionState == ActionState.FIRST) {
                        Date selectStart;
                        // The earliest selectable start is five days before the current start, but
                        // never within five days after the previous period's end. Example: the
                        // previous period ended on the 1st, so pre_end_5 is the 6th; if the
                        // current start is the 8th, start_5 is the 3rd, which is not after the
                        // 6th, so the dialog begins on the 7th.
                        if (mConfirmRecords.size() > 1) {
                            PeriodRecord preConfirmPeroid = mConfirmRecords.get(mConfirmRecords.size() - 2);
                            Date pre_end = preConfirmPeroid.getEnd_on();
                            Date pre_end_5 = DateFormatUtils.getDay(pre_end, 5);
                            if (start_5.after(pre_end_5)) {
                                selectStart = start_5;
                            } else {
                                selectStart = DateFormatUtils.getDay(pre_end_5, 1);
                            }
                        } else {
                            selectStart = start_5;
                        }

                        DateSelectFragment dialog = DateSelectFragment.newInstance(getString(R.string.peroid_start_title),
                                selectStart, mCurrentDate);
                        dialog.show(getChildFragmentManager(), "d");
                        dialog.setOnSelectListener(new BaseDialogFragment.OnSelectListener() {
                            @Override
                            public void onSelect(final Date date ) {
                                FlurryAgent.logEvent(FlurryEvent.HOME_PERIOD_BUTTON_FORWARD);
                                // Picking today keeps the start as it is, so nothing is written.
                                if (!DateFormatUtils.isSameDay(date, mCurrentDate)) {
                                    getRealm().beginTransaction();
                                    // copyToRealmOrUpdate returns the managed record, and only
                                    // that record's setters change stored data inside the
                                    // transaction.
                                    PeriodRecord record = getRealm().copyToRealmOrUpdate(mLastConfirmRecord);
                                    record.setStart_on(date);
                                    // The duration counts both ends: a start on the 3rd and an end
                                    // on the 7th give 4 + 1 = 5 days.
                                    record.setDuration(DateFormatUtils.differentDays(date, end) + 1);
                                    record.setCycle(PrefUtils.getCycle());
                                    // Old predictions are deleted in the same transaction, and
                                    // predictPeriod then rebuilds them from the edited record
                                    // after the commit.
                                    RealmResults<PeriodRecord> allPredictPeriods = PeriodUtil.getPredictPeroid();
                                    allPredictPeriods.deleteAllFromRealm();
                                    getRealm().commitTransaction();
                                    PeriodUtil.predictPeriod(record);

                                    if (!DataUtils.isEmpty(mConfirmRecords) && mConfirmRecords.size() > 1) {
                                        PeriodRecord preConfirm = mConfirmRecords.get(mConfirmRecords.size() - 2);
                                        getRealm().beginTransaction();
                                        PeriodRecord periodRecord = getRealm().copyToRealmOrUpdate(preConfirm);
                                        // The previous period's cycle is recomputed as the days up
                                        // to the new start, so a start moved earlier shortens it.
                                        periodRecord.setCycle(DateFormatUtils.differentDays(preConfirm.getStart_on(), date));
                                        getRealm().commitTransaction();
                                    }
                                    refreshWebView();
                                    notification();
                                }
                            }
                        });
                    } else if (mActionState == ActionState.END || mActionState == ActionState.ENABLE) {
                        DateSelectFragment dialog = DateSelectFragment
                                .newInstance(getString(R.string.peroid_end_title), DateFormatUtils.getDay(start, 1), mCurrentDate);
                        dialog.show(getChildFragmentManager(), "d");
                        dialog.setOnSelectListener(new BaseDialogFragment.OnSelectListener() {
                            @Override
                            public void onSelect(final Date date) {
                                // Unlike the other branches, refreshWebView and notification here
                                // run inside the transaction body rather than after a commit.
                                getRealm().executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        FlurryAgent.logEvent(FlurryEvent.HOME_PERIOD_BUTTON_REDUCE);
                                        PeriodRecord periodRecord = getRealm().copyToRealmOrUpdate(mLastConfirmRecord);
                                        periodRecord.setEnd_on(date);
                                        // Inclusive day count from the unchanged start to the
                                        // chosen end, the same way the FIRST branch computes it.
                                        periodRecord.setDuration(DateFormatUtils.differentDays(start, date) + 1);
                                        periodRecord.setCycle(PrefUtils.getCycle());
                                        refreshWebView();
                                        notification();
                                    }
                                });
                            }
                        });
                    } else if (mActionState == ActionState.START) {
                        DateSelectFragment dialog = DateSelectFragment
                                .newInstance(getString(R.string.peroid_start_title), DateFormatUtils.getDay(end_5, 1), mCurrentDate);
                        dialog.show(getChildFragmentManager(), "d");
                        dialog.setOnSelectListener(new BaseDialogFragment.OnSelectListener() {
                            @Override
                            public void onSelect(Date date) {
                                FlurryAgent.logEvent(FlurryEvent.HOME_PERIOD_BUTTON_ADD);
                                getRealm().beginTransaction();
                                // A new confirmed record uses the default cycle and duration; its
                                // end is start + duration - 1, so a 5-day default starting on the
                                // 16th ends on the 20th.
                                PeriodRecord record = getRealm().createObject(PeriodRecord.class);
                                record.setConfirm(true);
                                record.setCycle(PrefUtils.getCycle());
                                record.setDuration(PrefUtils.getDuration());
                                record.setStart_on(date);
                                record.setEnd_on(DateFormatUtils.getDay(date, PrefUtils.getDuration() - 1));
                                // A random UUID gives the new record its id.
                                record.setId(UUID.randomUUID().toString());
                                RealmResults<PeriodRecord> allPredictPeriods = PeriodUtil.getPredictPeroid();
                                allPredictPeriods.deleteAllFromRealm();
                                getRealm().commitTransaction();
                                PeriodUtil.predictPeriod(record);

                                // The query is run again so that the new record is last and the
                                // previous period sits at size - 2 for the cycle update below.
                                mConfirmRecords = PeriodUtil.getConfirmPeroid();

                                if (!DataUtils.isEmpty(mConfirmRecords) && mConfirmRecords.size() > 1) {
                                    int size = mConfirmRecords.size();
                                    getRealm().beginTransaction();
                                    PeriodRecord periodRecord = getRealm().copyToRealmOrUpdate(mConfirmRecords.get(size - 2));
                                    // As in the FIRST branch, this cycle is the plain day
                                    // difference between the two starts.
                                    periodRecord.setCycle(DateFormatUtils.differentDays(mConfirmRecords.get(size - 2).getStart_on(), mConfirmRecords.get(size - 1).getStart_on()));
                                    getRealm().commitTransaction();
                                }
                                refreshWebView();
                                notification();
                            }
                        });
                    }

                } else {
                    // This dialog offers the last 30 days up to today as a first start date; no
                    // predictions are deleted here before predictPeriod builds them.
                    if (mActionState == ActionState.NONE) {
                        DateSelectFragment dialog = DateSelectFragment.newInstance(getString(R.string.peroid_start_title),
                                DateFormatUtils.getDay(mCurrentDate, -30), mCurrentDate);
                        dialog.show(getChildFragmentManager(), "d");
                        dialog.setOnSelectListener(new BaseDialogFragment.OnSelectListener() {
                            @Override
                            public void onSelect(Date date) {
                                FlurryAgent.logEvent(FlurryEvent.HOME_PERIOD_BUTTON_ADD);
                                getRealm().beginTransaction();
                                PeriodRecord record = getRealm().createObject(PeriodRecord.class);
                                record.setConfirm(true);
                                record.setCycle(PrefUtils.getCycle());
                                record.setDuration(PrefUtils.getDuration());
                                record.setStart_on(date);
                                record.setEnd_on(DateFormatUtils.getDay(date, PrefUtils.getDuration() - 1));
                                record.setId(UUID.randomUUID().toString());
                                getRealm().commitTransaction();
                                PeriodUtil.predictPeriod(record);
                                refreshWebView();
                                notification();
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive HomeCalendarRefreshEvent for the whole fragment
        // lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Page data is recomputed before the reload, so the page's bridge calls during loading read
     * the updated periods and distance.
     */
    private void refreshWebView() {
        initPeroidData();
        mWebview.setBackgroundColor(getResources().getColor(R.color.window_background));
        mWebview.loadUrl("file:///android_asset/src/index.html");
    }

    private void notification() {
        // The calendar and log screens reload from Realm when they receive these events, since
        // their records may have changed.
        EventBus.getDefault().post(new CalendarRefreshEvent());
        EventBus.getDefault().post(new LogRefreshEvent());
    }

    private void initPeroidData() {
        mH5Datas.clear();
        mConfirmRecords = PeriodUtil.getConfirmPeroid();
        // An empty result leaves mLastConfirmRecord as it was; isValid() guards against a result
        // that is no longer usable.
        if (!DataUtils.isEmpty(mConfirmRecords) && mConfirmRecords.isValid()) {
            mLastConfirmRecord = mConfirmRecords.last();
            mH5Datas.add(new H5Data(
                    DateFormatUtils.date2string(mLastConfirmRecord.getStart_on()),
                    mLastConfirmRecord.getDuration(), mLastConfirmRecord.isConfirm()));

        }
        // The first predicted record is taken as the next expected period.
        mPredictRecords = PeriodUtil.getPredictPeroid();
        if (!DataUtils.isEmpty(mPredictRecords) && mPredictRecords.isValid()) {
            mFirstPredictRecord =  mPredictRecords.first();
            mH5Datas.add(new H5Data(
                    DateFormatUtils.date2string(mFirstPredictRecord.getStart_on()),
                    mFirstPredictRecord.getDuration(),mFirstPredictRecord.isConfirm()));
        }
        // An empty list gives an empty string instead of the JSON for an empty array.
        if (!DataUtils.isEmpty(mH5Datas)) {
            periods = GsonUtils.toJsonString(mH5Datas);
            LogUtils.d(periods);
        } else {
            periods = "";
        }

        // Without both a valid last confirmed record and a valid first prediction there is nothing
        // to measure, so the button offers to add a start.
        if (mLastConfirmRecord == null || !mLastConfirmRecord.isValid() || mFirstPredictRecord == null || !mFirstPredictRecord.isValid()) {
            mTvStart.setText(getString(R.string.peroid_start));
            distance = PeriodUtil.getDistance(0, true);
            mActionState = ActionState.NONE;
        } else {
            Date start = mLastConfirmRecord.getStart_on();
            Date end = mLastConfirmRecord.getEnd_on();
            // The checks run in order from the start day onward. Example: start on the 6th and end
            // on the 10th make end_5 the 15th; today the 6th gives FIRST, the 7th to the 10th END,
            // the 11th to the 15th ENABLE, and from the 16th START.
            Date end_5 = DateFormatUtils.getDay(end, 5);
            if (DateFormatUtils.isSameDay(mCurrentDate, start)) {         // today is the period start day
                mActionState = ActionState.FIRST;
                mTvStart.setText(getString(R.string.peroid_start));
                distance = PeriodUtil.getDistanceIn(1);
            } else if ((mCurrentDate.after(start) && mCurrentDate.before(end)) || DateFormatUtils.isSameDay(mCurrentDate, end)) {          // if data date in  peroid;
                mActionState = ActionState.END;
                mTvStart.setText(getString(R.string.peroid_end));
                // Inside the period the distance counts the days from its start to today.
                distance = PeriodUtil.getDistanceIn(start,mCurrentDate);
            }else if ((mCurrentDate.after(end) && mCurrentDate.before(end_5)) || DateFormatUtils.isSameDay(mCurrentDate, end_5)) {
                mActionState = ActionState.ENABLE;
                mTvStart.setText(getString(R.string.peroid_end));
                Date predict_start = mFirstPredictRecord.getStart_on();
                if (mFirstPredictRecord != null && mFirstPredictRecord.isValid()) {
                    // Between the end and end_5 the distance counts down to the predicted start,
                    // the same as before the predicted day in the START case.
                    distance = PeriodUtil.getDistance(mCurrentDate, predict_start, true);
                }
            } else if (mCurrentDate.getTime() > end_5.getTime()) {     // if date in predict peroid;
                mActionState = ActionState.START;
                mTvStart.setText(getString(R.string.peroid_start));
                if (mFirstPredictRecord == null || !mFirstPredictRecord.isValid()) {
                    distance = PeriodUtil.getDistance(0, true);
                } else {
                    Date predict_start = mFirstPredictRecord.getStart_on();
                    // On the predicted day the count is zero; before it the count runs from today
                    // to that day, and after it from that day to today with the flag set to false.
                    if (DateFormatUtils.isSameDay(mCurrentDate, predict_start)) {   //   data date is same day is predict start
                        distance = PeriodUtil.getDistance(0, true);
                    } else if (mCurrentDate.before(predict_start)) {
                        distance = PeriodUtil.getDistance(mCurrentDate, predict_start, true);
                    }else{
                        distance = PeriodUtil.getDistance(predict_start, mCurrentDate, false);
                    }
                }
            }
            // Both lines print the values the page will read, for debugging.
            LogUtils.d("getDistance:" + distance + " getPeriods:" + periods);
            System.out.println("getDistance:" + distance + " getPeriods:" + periods);
        }

    }

    private void initWebView() {
        // JavaScript must be on for the page to call the bridge; addJavascriptInterface exposes
        // the Period object to page scripts under the global name "Period".
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(new Period(), "Period");
        mWebview.setWebViewClient(new LoveClient());
        mWebview.setWebChromeClient(new ChromeClient());
    }

    /**
     * The page calls these methods on a thread other than the UI thread, and they return whatever
     * the fields hold at that moment.
     */
    public final class Period {
        @JavascriptInterface
        public String getPeriods() {
            return periods;
        }

        @JavascriptInterface
        public String getDistance() {
            return distance;
        }


    }

    /**
     * Intercepts every navigation and always returns true, so the page never leaves; date links are
     * instead turned into calendar click events, and other links go to Scheme.
     */
    protected class LoveClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                Log.d("SCHEME", url);
                // A fast second tap is dropped, but still returns true, so the page does not
                // navigate to it either.
                if (ViewUtils.isFastDoubleClick()) {
                    return true;
                }

                String[] strings = Scheme.parseSchemeUrl(url);
                // A URL that parses into two or more parts is a date link whose date is the second
                // part; anything shorter goes to Scheme.handleUrl with the current activity.
                if (strings.length >= 2) {
                    EventBus.getDefault().post(new HomeCalendarClickEvent().setDate(strings[1]));
                    FlurryAgent.logEvent(FlurryEvent.HOME_SMALL_CALENDAR_BUTTON);

                } else {
                    Scheme.handleUrl(getActivity(), view, url);
                }
            }
            return true;
        }
    }

    /**
     * Only progress is acted on: it closes the loading indicator that onViewCreated opened once
     * the page reports 100.
     */
    protected class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                dismissLoading();
            }
        }
    }

    @Subscribe
    public void onEvent(HomeCalendarRefreshEvent homeCalendarRefreshEvent) {
        // Without a view there is nothing to refresh: onViewCreated loads the page anew.
        if (homeCalendarRefreshEvent != null && mWebview != null) {
            refreshWebView();
        }
    }

    /**
     * Registered in onCreate() and unregistered here, so events still arrive while the view is
     * destroyed; onEvent then skips the refresh.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
