/*
 * Walks the three-step setup wizard started from the launcher. pick turns the wheels so their
 * change listeners fire, and a click on btn_start advances a step. The tests check the wheel
 * ranges, what the last step stores through PeriodUtil and PrefUtils, the date limit on step 3,
 * back navigation and the wizard after a recreate.
 */
package com.dalvonix.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.PeriodUtil;
import com.dalvonix.period.util.PrefUtils;

import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class EvaluateActivityTest extends AppTestCase {

    @Test
    public void theWizardStoresOneConfirmedAndThreePredictedPeriods() {
        // A confirmed period stored before the wizard runs. The assertions below still expect
        // exactly four records, all dated from the chosen start, so none of them is this one.
        storePeriod(day(-50), 5, true);
        EvaluateActivity activity = launch(EvaluateActivity.class);
        View next = activity.findViewById(R.id.btn_start);

        WheelPicker cycle = wheel(activity, R.id.wheel_cycle);
        assertEquals("15", cycle.getDisplayedValues()[0]);
        assertEquals("90", cycle.getDisplayedValues()[cycle.getMaxValue()]);
        // Wheel positions are offsets from the first shown value: the cycle wheel starts at 15, so
        // position 15 means 30 days.
        pick(cycle, 30 - 15);
        click(next);
        assertEquals("Step 2/3", activity.getTitle().toString());

        WheelPicker duration = wheel(activity, R.id.wheel_duration);
        assertEquals("2", duration.getDisplayedValues()[0]);
        assertEquals("15", duration.getDisplayedValues()[duration.getMaxValue()]);
        // The duration wheel starts at 2, so position 4 means 6 days.
        pick(duration, 6 - 2);
        click(next);
        assertEquals("Step 3/3", activity.getTitle().toString());

        pickDate(activity, day(-10));
        assertTrue(next.isEnabled());
        click(next);

        RealmResults<PeriodRecord> all = PeriodUtil.getAllPeroid();
        assertEquals(4, all.size());
        // Record 0 is the only confirmed one. Record i starts 30 * i days after day -10 and ends 5
        // days after its start (start + 6 - 1), e.g. record 1 runs from day 20 to day 25.
        for (int i = 0; i < 4; i++) {
            PeriodRecord record = all.get(i);
            assertEquals(i == 0, record.isConfirm());
            assertEquals(6, record.getDuration());
            assertTrue(DateFormatUtils.isSameDay(day(-10 + 30 * i), record.getStart_on()));
            assertTrue(DateFormatUtils.isSameDay(day(-10 + 30 * i + 5), record.getEnd_on()));
        }
        assertEquals(30, PrefUtils.getCycle());
        assertEquals(6, PrefUtils.getDuration());
        assertTrue(PrefUtils.isEvaluate());
        // The wizard finishes and starts MainActivity. A fresh launch then also goes straight to
        // MainActivity because the evaluate flag is now set.
        assertTrue(activity.isFinishing());
        startNext(activity, MainActivity.class);
        launch(MainActivity.class);
    }

    @Test
    public void aStartOverThreeMonthsBackIsRefusedAndBackStepsBack() {
        EvaluateActivity activity = launch(EvaluateActivity.class);
        View next = activity.findViewById(R.id.btn_start);
        click(next);
        // Back from step 2 returns to step 1 without finishing the activity.
        activity.onBackPressed();
        idle(1000);
        assertEquals("Step 1/3", activity.getTitle().toString());
        assertFalse(activity.isFinishing());

        click(next);
        click(next);
        assertEquals("Step 3/3", activity.getTitle().toString());
        View error = activity.findViewById(R.id.tv_error);
        assertEquals(View.INVISIBLE, error.getVisibility());

        // Day -100 is expected to be refused (error shown, next disabled), while day -80 is
        // accepted and clears the error.
        pickDate(activity, day(-100));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(next.isEnabled());

        pickDate(activity, day(-80));
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertTrue(next.isEnabled());
    }

    @Test
    public void afterARotationTheShownStepsAreReadAndFollowed() {
        // Recreates before any step, then checks that the new activity still runs the steps: one
        // tap saves the cycle pick, and the date limit still holds on step 3.
        EvaluateActivity activity = recreate(launch(EvaluateActivity.class));
        View next = activity.findViewById(R.id.btn_start);
        pick(wheel(activity, R.id.wheel_cycle), 30 - 15);
        click(next);
        assertEquals(30, PrefUtils.getCycle());

        click(next);
        pickDate(activity, day(-100));
        assertFalse(next.isEnabled());
    }

    private static WheelPicker wheel(Activity activity, int id) {
        return (WheelPicker) activity.findViewById(id);
    }

    /**
     * Year first (the wheel holds last year and this year), then month, then day.
     */
    private static void pickDate(Activity activity, Date date) {
        // The year wheel takes position 1 for this year and 0 otherwise. Month uses
        // Calendar.MONTH, which is 0-based, and the day wheel starts at 1, hence minus one. For
        // example, 5 March of this year gives positions 1, 2 and 4.
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        pick(wheel(activity, R.id.wheel_year), target.get(Calendar.YEAR) == thisYear ? 1 : 0);
        pick(wheel(activity, R.id.wheel_month), target.get(Calendar.MONTH));
        pick(wheel(activity, R.id.wheel_day), target.get(Calendar.DAY_OF_MONTH) - 1);
        // Lets anything the wheel listeners posted run before the caller reads the error text or
        // the button state.
        idle(1000);
    }
}
