package com.dalvonix.period.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalvonix.period.AboutActivity;
import com.dalvonix.period.AppTestCase;
import com.dalvonix.period.MainActivity;
import com.dalvonix.period.R;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.PeriodUtil;
import com.dalvonix.period.util.PrefUtils;
import com.dalvonix.period.util.Scheme;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class SettingsFragmentTest extends AppTestCase {

    @Test
    public void newLengthsAreSavedAndPredictedAgainFromTheLatestPeriod() {
        // Two confirmed starts, 40 and 10 days ago, then three unconfirmed ones 28 days apart from
        // the latest, at days 18, 46 and 74.
        storePeriod(day(-40), 5, true);
        storePeriod(day(-10), 5, true);
        for (int i = 1; i <= 3; i++) {
            storePeriod(day(-10 + 28 * i), 5, false);
        }
        // These ids are kept so the test can show that a popup closed without a change leaves the
        // same prediction records in place.
        List<String> ids = predictionIds();
        MainActivity activity = startMain();
        // Visiting the log tab creates the LogFragment that is looked up after the cycle change.
        selectTab(activity, 2);
        selectTab(activity, 3);
        TextView cycleLabel = (TextView) activity.findViewById(R.id.tv_cycle_length);
        assertEquals("28 days", cycleLabel.getText().toString());
        assertEquals("5 days", ((TextView) activity.findViewById(R.id.tv_period_length)).getText().toString());

        // Closing the popup on the value shown changes nothing.
        WheelPicker picker = openWheel(activity, R.id.rl_cycle_length, "15", "90");
        // The wheel value is an index; with values 15 to 90, the current cycle 28 sits at index
        // 13.
        assertEquals("28", picker.getDisplayedValues()[picker.getValue()]);
        closeWheel();
        assertEquals(ids, predictionIds());
        assertEquals(28, PrefUtils.getCycle());

        picker = openWheel(activity, R.id.rl_cycle_length, "15", "90");
        // Index 17 shows "32", because index 0 shows 15.
        pick(picker, 32 - 15);
        closeWheel();
        assertEquals(32, PrefUtils.getCycle());
        assertEquals("32 days", cycleLabel.getText().toString());
        // The predictions now start 32 days apart from day -10, at days 22, 54 and 86.
        assertPredictions(32, 5);
        LogFragment log = find(activity, LogFragment.class);
        TextView latestCycle = (TextView) log.mLlContent.getChildAt(0).findViewById(R.id.tv_cycle);
        // Row 0 is the start 10 days ago, which now shows the new cycle.
        assertEquals("32", latestCycle.getText().toString());
        HomeFragment home = find(activity, HomeFragment.class);
        // Day 22 is the first new prediction, -10 + 32.
        assertTrue(home.periods.contains(DateFormatUtils.date2string(day(22))));

        picker = openWheel(activity, R.id.rl_period_length, "2", "15");
        // Index 5 shows "7", because this wheel starts at 2.
        pick(picker, 7 - 2);
        closeWheel();
        assertEquals(7, PrefUtils.getDuration());
        assertEquals("7 days", ((TextView) activity.findViewById(R.id.tv_period_length)).getText().toString());
        assertPredictions(32, 7);
    }

    @Test
    public void aChangeWhileHomeAndCalendarHaveNoViewReachesHomeWhenItComesBack() {
        // One confirmed start 10 days ago, with its predictions built from it.
        PeriodUtil.predictPeriod(storePeriod(day(-10), 5, true));
        MainActivity activity = startMain();
        // The calendar tab is visited so that a CalendarFragment exists to detach.
        selectTab(activity, 1);
        selectTab(activity, 3);
        HomeFragment home = find(activity, HomeFragment.class);
        FragmentManager manager = activity.getSupportFragmentManager();
        // Detach removes both views while the fragments stay in the manager, and commitNow applies
        // this before the change below.
        manager.beginTransaction().detach(home).detach(find(activity, CalendarFragment.class)).commitNow();

        pick(openWheel(activity, R.id.rl_cycle_length, "15", "90"), 32 - 15);
        closeWheel();
        // EventBus logs a failed subscriber with its exception and goes on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventBus")) {
            // This fails with the logged message if any EventBus entry carries an exception.
            assertNull(item.msg, item.throwable);
        }
        // Attaching rebuilds home's view; after the idle it must show the prediction at day 22,
        // -10 + 32.
        manager.beginTransaction().attach(home).commitNow();
        idle(1000);
        assertTrue(home.periods.contains(DateFormatUtils.date2string(day(22))));
    }

    @Test
    public void rateUsReportABugAndAbout() {
        MainActivity activity = startMain();
        selectTab(activity, 3);
        assertEquals("v1.0", ((TextView) activity.findViewById(R.id.tv_about)).getText().toString());

        click(activity.findViewById(R.id.rl_review));
        // The review row opens the store page.
        assertStoreIntent(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.rl_bug));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The bug row starts a mailto intent with no address in its data.
        assertEquals("mailto:", mail.getDataString());

        click(activity.findViewById(R.id.rl_about));
        AboutActivity about = startNext(activity, AboutActivity.class);
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void schemeLinksOpenTheRatingOrAskForAnUpgrade() {
        MainActivity activity = startMain();
        HomeFragment home = find(activity, HomeFragment.class);

        idle(1000);
        // A true return means the client handled the appraise link itself, by starting the store
        // intent checked next.
        assertTrue(shadowOf(home.mWebview).getWebViewClient().shouldOverrideUrlLoading(home.mWebview, "moon://appraise"));
        assertStoreIntent(shadowOf(activity).getNextStartedActivity());

        idle(1000);
        shadowOf(home.mWebview).getWebViewClient().shouldOverrideUrlLoading(home.mWebview, "moon://unknown");
        // An unknown path shows a toast asking the user to upgrade, and starts no activity.
        assertEquals("为了更好的使用该功能，请升级到最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Application app = RuntimeEnvironment.getApplication();
        // Called with the application, the handler returns the path and starts the store intent
        // from the application.
        assertEquals("appraise", Scheme.handlePushUrl(app, "moon://appraise"));
        assertStoreIntent(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Taps the row and returns the wheel of the popup it shows, checking its first and last values.
     */
    private static WheelPicker openWheel(FragmentActivity activity, int row, String first, String last) {
        click(activity.findViewById(row));
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        WheelPicker picker = (WheelPicker) popup.getContentView().findViewById(R.id.wheelpicker);
        assertEquals(first, picker.getDisplayedValues()[0]);
        // getMaxValue is the index of the last value, because the values start at index 0.
        assertEquals(last, picker.getDisplayedValues()[picker.getMaxValue()]);
        return picker;
    }

    /**
     * Taps the mask around the wheel, which dismisses the popup.
     */
    private static void closeWheel() {
        PopupWindow popup = popup();
        click(popup.getContentView().findViewById(R.id.mask));
        assertFalse(popup.isShowing());
    }

    private static PopupWindow popup() {
        Application app = RuntimeEnvironment.getApplication();
        // This is the popup shown most recently anywhere in the application.
        return shadowOf(app).getLatestPopupWindow();
    }

    private static List<String> predictionIds() {
        List<String> ids = new ArrayList<>();
        // Ids of the current predictions, in query order, so the comparison also catches records
        // that were replaced.
        for (PeriodRecord record : PeriodUtil.getPredictPeroid()) {
            ids.add(record.getId());
        }
        return ids;
    }

    /**
     * Three predictions, a cycle apart from the latest confirmed start (10 days ago).
     */
    private static void assertPredictions(int cycle, int duration) {
        RealmResults<PeriodRecord> predicted = PeriodUtil.getPredictPeroid();
        assertEquals(3, predicted.size());
        for (int i = 0; i < 3; i++) {
            PeriodRecord record = predicted.get(i);
            // With cycle 32 and i = 0, the start is day 22; with duration 7, the end is day 28,
            // which is 22 + 7 - 1.
            assertTrue(DateFormatUtils.isSameDay(day(-10 + cycle * (i + 1)), record.getStart_on()));
            assertEquals(duration, record.getDuration());
            assertTrue(DateFormatUtils.isSameDay(day(-10 + cycle * (i + 1) + duration - 1), record.getEnd_on()));
        }
        // Changing the lengths leaves the two confirmed periods in place.
        assertEquals(2, PeriodUtil.getConfirmPeroid().size());
    }

    private static void assertStoreIntent(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is the market URL with the app's package as its id.
        assertEquals("market://details?id=com.dalvonix.period", intent.getDataString());
    }
}
