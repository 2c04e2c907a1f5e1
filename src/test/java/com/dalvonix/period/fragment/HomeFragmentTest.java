/*
 * Drives the Home tab: the mTvStart button, whose label switches between start and end, the date
 * dialog it opens, and the web page fed through the Period JavaScript interface. choose taps the
 * button, collects every date the dialog lists, taps the wanted row and OK, and returns the listed
 * dates so tests can check the offered range. Results are read back from PeriodUtil and checked
 * with assertPeriod and assertPredictions, which expect the default 5-day length and 28-day cycle.
 */
package com.dalvonix.period.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.dalvonix.period.AppTestCase;
import com.dalvonix.period.MainActivity;
import com.dalvonix.period.R;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.model.SelectDateBean;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.PeriodUtil;
import com.google.gson.JsonParser;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void withNoRecordsAChosenDayMakesAConfirmedPeriodAndThreePredictions() {
        HomeFragment home = home(startMain());
        assertEquals(home.getString(R.string.peroid_start), home.mTvStart.getText().toString());

        // With no records, the dialog is expected to list day -30 through today.
        List<Date> offered = choose(home, day(-3));
        assertSameDay(day(-30), offered.get(0));
        assertSameDay(day(0), offered.get(offered.size() - 1));

        RealmResults<PeriodRecord> confirmed = PeriodUtil.getConfirmPeroid();
        assertEquals(1, confirmed.size());
        assertPeriod(day(-3), 5, confirmed.get(0));
        assertPredictions(day(-3));
        // Today is now inside the new period.
        assertEquals(home.getString(R.string.peroid_end), home.mTvStart.getText().toString());
    }

    @Test
    public void afterAnEndedPeriodANewStartIsAddedThenMovedEarlier() {
        // A confirmed period from day -40 to day -36, whose first prediction falls on day -12.
        PeriodUtil.predictPeriod(storePeriod(day(-40), 5, true));
        HomeFragment home = home(startMain());
        assertEquals(home.getString(R.string.peroid_start), home.mTvStart.getText().toString());
        // The first prediction (day -12) has passed.
        assertEquals("12 days late", period(home).getDistance());

        // START: days from six days after the last end (day -36) to today; today is pre-selected.
        List<Date> offered = choose(home, day(0));
        // Day -36 + 6 = day -30. The new start gives the older period cycle 40, the gap from day
        // -40.
        assertSameDay(day(-30), offered.get(0));
        RealmResults<PeriodRecord> confirmed = PeriodUtil.getConfirmPeroid();
        assertEquals(2, confirmed.size());
        assertEquals(40, confirmed.get(0).getCycle());
        assertPeriod(day(0), 5, confirmed.get(1));
        assertPredictions(day(0));

        // FIRST: today is the start day; the start moves back, the end stays.
        assertEquals("1st day of period", period(home).getDistance());
        // The dialog now begins at day -5. Picking day -2 moves the start back while the end stays
        // at day 4 (duration 7), and the previous cycle shrinks to 38.
        offered = choose(home, day(-2));
        assertSameDay(day(-5), offered.get(0));
        confirmed = PeriodUtil.getConfirmPeroid();
        assertEquals(2, confirmed.size());
        assertPeriod(day(-2), 7, confirmed.get(1));
        assertEquals(38, confirmed.get(0).getCycle());
        assertPredictions(day(-2));
    }

    @Test
    public void insideOrJustAfterThePeriodTheChosenDayBecomesItsEnd() {
        PeriodUtil.predictPeriod(storePeriod(day(-2), 5, true));
        HomeFragment home = home(startMain());
        // END: today is inside the period.
        assertEquals(home.getString(R.string.peroid_end), home.mTvStart.getText().toString());
        // Counting the start as day 1, days -2, -1 and 0 make today the 3rd day.
        assertEquals("3rd day of period", period(home).getDistance());

        // Only day -1 onward is offered; choosing it cuts the period to days -2 and -1.
        List<Date> offered = choose(home, day(-1));
        assertSameDay(day(-1), offered.get(0));
        assertPeriod(day(-2), 2, PeriodUtil.getConfirmPeroid().last());

        // ENABLE: the period ended yesterday; the end can still move.
        assertEquals(home.getString(R.string.peroid_end), home.mTvStart.getText().toString());
        // Choosing today lengthens the same period to 3 days rather than adding a new one.
        choose(home, day(0));
        assertEquals(1, PeriodUtil.getConfirmPeroid().size());
        assertPeriod(day(-2), 3, PeriodUtil.getConfirmPeroid().last());
    }

    @Test
    public void thePageGetsTheLastConfirmedAndFirstPredictedPeriodAndTheCountdown() {
        PeriodUtil.predictPeriod(storePeriod(day(-10), 4, true));
        // Stored last but older by date; the expected JSON holds the day -10 period, so the last
        // inserted record is not the one sent.
        storePeriod(day(-40), 5, true);
        HomeFragment home = home(startMain());

        assertEquals("file:///android_asset/src/index.html", shadowOf(home.mWebview).getLastLoadedUrl());
        String expected = "[{\"start_on\":\"" + DateFormatUtils.date2string(day(-10)) + "\",\"duration\":4,\"confirm\":true},"
                + "{\"start_on\":\"" + DateFormatUtils.date2string(day(18)) + "\",\"duration\":5,\"confirm\":false}]";
        // Compared as parsed JSON, so key order and spacing do not matter; 18 days left matches
        // the prediction at day 18.
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(period(home).getPeriods()));
        assertEquals("18 days left", period(home).getDistance());
    }

    @Test
    public void aMonthLinkOpensTheCalendarOnThatMonthOfThatYear() {
        MainActivity activity = startMain();
        HomeFragment home = home(activity);
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;

        idle(1000);
        assertTrue(shadowOf(home.mWebview).getWebViewClient()
                .shouldOverrideUrlLoading(home.mWebview, "moon://date/" + nextYear + "-01"));
        idle(1000);

        assertEquals(1, ((TabLayout) activity.findViewById(R.id.view_tabs)).getSelectedTabPosition());
        CalendarFragment calendar = find(activity, CalendarFragment.class);
        assertTrue(calendar.isVisible());
        assertEquals("JAN " + nextYear, calendar.mTvMonth.getText().toString());
    }

    private static HomeFragment home(MainActivity activity) {
        return find(activity, HomeFragment.class);
    }

    private static HomeFragment.Period period(HomeFragment home) {
        // The object registered on the WebView under the name Period.
        return (HomeFragment.Period) shadowOf(home.mWebview).getJavascriptInterface("Period");
    }

    /**
     * Taps the home button, taps the row of the given day in the date dialog and OK; returns the
     * days the dialog offered.
     */
    private static List<Date> choose(HomeFragment home, Date date) {
        click(home.mTvStart);
        // The dialog fragment is found by the tag d in Home's child fragment manager.
        DateSelectFragment dialog = (DateSelectFragment) home.getChildFragmentManager().findFragmentByTag("d");
        ListView list = dialog.mLvDate;
        List<Date> offered = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            offered.add(((SelectDateBean) list.getItemAtPosition(i)).getDate());
        }
        int row = -1;
        // Keeps the last row whose day matches, and -1 when none does.
        for (int i = 0; i < offered.size(); i++) {
            if (DateFormatUtils.isSameDay(offered.get(i), date)) {
                row = i;
            }
        }
        assertTrue("day not offered", row >= 0);
        // setSelection scrolls the row into view; its child index is then row minus the first
        // visible position, because the ListView keeps only visible rows as children.
        list.setSelection(row);
        idle(100);
        click(list.getChildAt(row - list.getFirstVisiblePosition()));
        click(dialog.getDialog().findViewById(R.id.btn_ok));
        return offered;
    }

    private static void assertSameDay(Date expected, Date actual) {
        assertEquals(DateFormatUtils.date2string(expected), DateFormatUtils.date2string(actual));
    }

    private static void assertPeriod(Date start, int duration, PeriodRecord record) {
        assertTrue(record.isConfirm());
        assertSameDay(start, record.getStart_on());
        // The end is start + duration - 1; e.g. start day -2 with duration 3 ends on day 0.
        assertSameDay(DateFormatUtils.getDay(start, duration - 1), record.getEnd_on());
        assertEquals(duration, record.getDuration());
    }

    /**
     * Three predictions of the default length, one default cycle (28 days) apart from the start.
     */
    private static void assertPredictions(Date start) {
        RealmResults<PeriodRecord> predicted = PeriodUtil.getPredictPeroid();
        // Prediction i starts 28 * (i + 1) days after the start, e.g. days 25, 53 and 81 for a
        // start at day -3.
        assertEquals(3, predicted.size());
        for (int i = 0; i < 3; i++) {
            assertSameDay(DateFormatUtils.getDay(start, 28 * (i + 1)), predicted.get(i).getStart_on());
            assertEquals(5, predicted.get(i).getDuration());
        }
    }
}
