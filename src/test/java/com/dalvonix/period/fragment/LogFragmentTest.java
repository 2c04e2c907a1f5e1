/*
 * Tests of the log tab, which is tab index 2 of MainActivity. They store period records, open the
 * tab and read the rows of mLlContent and the two average labels. The first test checks row order,
 * row texts and averages. The second checks the values shown when nothing is stored, and that a
 * period confirmed from the home tab appears once the log tab is selected again.
 */
package com.dalvonix.period.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.dalvonix.period.AppTestCase;
import com.dalvonix.period.MainActivity;
import com.dalvonix.period.R;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DateFormatUtils;

import io.realm.Realm;

import java.util.Date;

import org.junit.Test;

public class LogFragmentTest extends AppTestCase {

    @Test
    public void confirmedPeriodsAreListedNewestFirstAndAveragedOverTheLatestSix() {
        // Stored out of order; index i starts 30 * i days ago. The oldest (90, 15) is left out of
        // the averages: cycles 171 / 6 = 28.5 and lengths 27 / 6 = 4.5 round half up to 29 and 5.
        int[] order = {3, 0, 6, 1, 5, 2, 4};
        // Entry i belongs to the start 30 * i days ago, so the index order of these arrays is the
        // expected row order.
        int[] cycles = {30, 28, 29, 27, 28, 29, 90};
        int[] durations = {5, 4, 6, 5, 4, 3, 15};
        for (int i : order) {
            // Inserting in the shuffled order makes the fragment sort the rows itself.
            store(day(-30 * i), cycles[i], durations[i]);
        }
        // Stored with false, unlike the rows above, so it must add no row, and the count below
        // stays 7.
        storePeriod(day(20), 5, false);

        LogFragment log = openLog(startMain());

        assertEquals(7, log.mLlContent.getChildCount());
        for (int i = 0; i < 7; i++) {
            View row = log.mLlContent.getChildAt(i);
            // Row 0 is today, with cycle 30 and duration 5, and row 6 is the oldest, with 90 and
            // 15, so rows run newest first.
            assertEquals(DateFormatUtils.date2string(day(-30 * i)), text(row, R.id.tv_start));
            assertEquals(cycles[i] + "", text(row, R.id.tv_cycle));
            assertEquals(durations[i] + "", text(row, R.id.tv_duration));
        }
        assertEquals("29", log.mTvAveCycle.getText().toString());
        assertEquals("5", log.mTvAveDuration.getText().toString());
    }

    @Test
    public void withNoPeriodsThePrefsShowAndAPeriodAddedFromHomeAppearsAfterTheRefresh() {
        MainActivity activity = startMain();
        LogFragment log = openLog(activity);
        assertEquals(0, log.mLlContent.getChildCount());
        // With no records the averages show 28 and 5 from the preferences.
        assertEquals("28", log.mTvAveCycle.getText().toString());
        assertEquals("5", log.mTvAveDuration.getText().toString());

        // Home: "Period started", then OK on the pre-selected day, today.
        selectTab(activity, 0);
        HomeFragment home = find(activity, HomeFragment.class);
        click(home.mTvStart);
        // The date dialog is looked up by tag "d" in HomeFragment's child fragment manager, not
        // the activity's.
        DateSelectFragment dialog = (DateSelectFragment) home.getChildFragmentManager().findFragmentByTag("d");
        click(dialog.getDialog().findViewById(R.id.btn_ok));

        // Selecting the log tab again is what refreshes it; the same fragment object is checked.
        selectTab(activity, 2);
        assertEquals(1, log.mLlContent.getChildCount());
        assertEquals(DateFormatUtils.date2string(day(0)), text(log.mLlContent.getChildAt(0), R.id.tv_start));
    }

    private static LogFragment openLog(MainActivity activity) {
        selectTab(activity, 2);
        return find(activity, LogFragment.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Stores a confirmed period, then sets its cycle inside a transaction, because storePeriod
     * takes no cycle.
     */
    private static void store(final Date start, final int cycle, final int duration) {
        final PeriodRecord record = storePeriod(start, duration, true);
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                record.setCycle(cycle);
            }
        });
    }
}
