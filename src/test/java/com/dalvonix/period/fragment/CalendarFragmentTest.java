/*
 * Drives the Calendar tab and checks day marks, month paging and what the action button does to
 * stored periods. Each test stores periods directly, often running PeriodUtil.predictPeriod on the
 * newest one to add predictions. It then starts the main screen, moves to a day with selectDay and
 * taps mBtnAction, reading results back through PeriodUtil and the cells of the shown month.
 * assertMark checks a cell's period strip, assertStarts compares start dates in order, and alert
 * finds a showing dialog by its message.
 */
package com.dalvonix.period.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvonix.period.AppTestCase;
import com.dalvonix.period.MainActivity;
import com.dalvonix.period.R;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.PeriodUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CalendarFragmentTest extends AppTestCase {

    @Test
    public void monthGridMarksPeriodPredictedAndFertileDays() {
        // The period runs from day -2 to day 2; with the default 28-day cycle the first prediction
        // starts at day 26.
        PeriodUtil.predictPeriod(storePeriod(day(-2), 5, true));
        CalendarFragment calendar = openCalendar(startMain());

        assertMark(calendar, day(-2), R.color.color_period);
        assertMark(calendar, day(2), R.color.color_period);
        assertMark(calendar, day(26), R.color.color_pre_period);
        // Fertile window: 19 to 10 days before the predicted start of day 26.
        showMonth(calendar, day(12));
        // Day 12 is 14 days before day 26, inside the window, so its date text takes the fertile
        // colour while the strip stays hidden. Day 6 is 20 days before, just outside.
        View fertile = cell(calendar, day(12));
        assertEquals(View.INVISIBLE, fertile.findViewById(R.id.view_period).getVisibility());
        assertEquals(color(calendar, R.color.color_fertile), ((TextView) fertile.findViewById(R.id.tv_date)).getCurrentTextColor());
        showMonth(calendar, day(6));
        assertEquals(View.INVISIBLE, cell(calendar, day(6)).findViewById(R.id.view_period).getVisibility());
        showMonth(calendar, day(0));
        // Today's cell is recognised by the drawable resource its background was created from.
        assertEquals(R.drawable.shap_bg_today,
                shadowOf(cell(calendar, day(0)).findViewById(R.id.rl_content).getBackground()).getCreatedFromResId());
    }

    @Test
    public void arrowsAndTodayPageTheMonthsAndJanuaryStartsWithDecembersLastDays() {
        CalendarFragment calendar = openCalendar(startMain());
        TextView title = (TextView) calendar.getView().findViewById(R.id.tv_month);
        // The right arrow moves one month forward, two left arrows end one month back, and
        // fl_today returns to the current month.
        assertEquals(DateFormatUtils.getYearMonth(new Date()), title.getText().toString());
        click(calendar.getView().findViewById(R.id.rl_right));
        assertEquals(DateFormatUtils.getYearMonth(DateFormatUtils.getMonth(new Date(), 1)), title.getText().toString());
        click(calendar.getView().findViewById(R.id.rl_left));
        click(calendar.getView().findViewById(R.id.rl_left));
        assertEquals(DateFormatUtils.getYearMonth(DateFormatUtils.getMonth(new Date(), -1)), title.getText().toString());
        click(calendar.getView().findViewById(R.id.fl_today));
        assertEquals(DateFormatUtils.getYearMonth(new Date()), title.getText().toString());

        Date january = DateFormatUtils.string2date((DateFormatUtils.getYear(new Date()) + 1) + "-01-01");
        showMonth(calendar, january);
        if (shownMonth(calendar).getAdapter().startPosition() == 0) {
            // 1 January on a Sunday leaves no leading cells: take the next year's.
            showMonth(calendar, DateFormatUtils.getMonth(january, 12));
        }
        // With start leading cells, cell i holds 32 - start + i, the last days of December; e.g.
        // start 3 gives 29, 30 and 31.
        int start = shownMonth(calendar).getAdapter().startPosition();
        for (int i = 0; i < start; i++) {
            assertEquals(String.valueOf(32 - start + i), ((TextView) cellAt(calendar, i).findViewById(R.id.tv_date)).getText().toString());
        }

        // Pages made and dropped again within 50 ms, as a fast swipe does.
        ViewPager pager = (ViewPager) calendar.getView().findViewById(R.id.viewpager);
        int page = pager.getCurrentItem();
        // Jumps three pages away and back without animation, then expects the page shown again to
        // still have its grid adapter.
        pager.setCurrentItem(page + 3, false);
        pager.setCurrentItem(page, false);
        idle(1000);
        assertNotNull(((GridView) shownMonth(calendar).getView().findViewById(R.id.calendar)).getAdapter());
    }

    @Test
    public void addingAPeriodOutsideAnyPeriodStoresItAndMovesThePredictions() {
        // A confirmed period at day -40, with predictions at days -12, 16 and 44 in 28-day steps.
        PeriodUtil.predictPeriod(storePeriod(day(-40), 5, true));
        MainActivity activity = startMain();
        selectTab(activity, 2);
        LogFragment log = find(activity, LogFragment.class);
        // The Log tab's list is expected to grow from one row to two once the period is added.
        assertEquals(1, log.mLlContent.getChildCount());
        CalendarFragment calendar = openCalendar(activity);

        selectDay(calendar, day(-3));
        // Cycle days count from the latest start as day 1: -3 - (-12) + 1 = 10.
        assertEquals(DateFormatUtils.getDateString(day(-3)), calendar.mTvDate.getText().toString());
        // The latest start up to day -3 is the prediction of day -12.
        assertEquals("Cycle day 10", calendar.mTvCycle.getText().toString());
        assertEquals(View.VISIBLE, calendar.mBtnAction.getVisibility());
        assertEquals("Add period here", calendar.mBtnAction.getText().toString());
        click(calendar.mBtnAction);

        // The day -40 period gets cycle 37, the gap to the new start, and the predictions restart
        // 28 days after day -3.
        assertStarts(PeriodUtil.getConfirmPeroid(), day(-40), day(-3));
        assertEquals(37, PeriodUtil.getConfirmPeroid().first().getCycle());
        assertStarts(PeriodUtil.getPredictPeroid(), day(25), day(53), day(81));
        assertMark(calendar, day(-3), R.color.color_period);
        assertEquals(2, log.mLlContent.getChildCount());

        // Between two periods: the new one is stored, the predictions stay three.
        selectDay(calendar, day(-20));
        click(calendar.mBtnAction);
        // The period inserted between day -40 and day -3 does not move the predictions, which
        // still follow the latest start.
        assertStarts(PeriodUtil.getConfirmPeroid(), day(-40), day(-20), day(-3));
        assertStarts(PeriodUtil.getPredictPeroid(), day(25), day(53), day(81));
    }

    @Test
    public void theButtonExtendsShortensAndRemovesAConfirmedPeriod() {
        storePeriod(day(-60), 5, true);
        // Periods at day -60 and at day -20 (ending at day -16), with predictions made from the
        // newer one.
        PeriodUtil.predictPeriod(storePeriod(day(-20), 5, true));
        CalendarFragment calendar = openCalendar(startMain());

        // Day -15 is the day after the end, so the period grows to it: duration 6.
        selectDay(calendar, day(-15));
        assertEquals("Extend period to this day", calendar.mBtnAction.getText().toString());
        click(calendar.mBtnAction);
        PeriodRecord last = PeriodUtil.getConfirmPeroid().last();
        assertTrue(DateFormatUtils.isSameDay(day(-15), last.getEnd_on()));
        assertEquals(6, last.getDuration());

        // Day -18 lies inside the period, so it becomes the end: days -20 to -18 make 3 days, and
        // day -17 loses its mark.
        selectDay(calendar, day(-18));
        assertEquals("End period on this day", calendar.mBtnAction.getText().toString());
        click(calendar.mBtnAction);
        last = PeriodUtil.getConfirmPeroid().last();
        assertTrue(DateFormatUtils.isSameDay(day(-18), last.getEnd_on()));
        assertEquals(3, last.getDuration());
        assertMark(calendar, day(-17), 0);

        // On the start day the period is removed, and the predictions are remade from day -60:
        // days -32, -4 and 24.
        selectDay(calendar, day(-20));
        assertEquals("Remove this period", calendar.mBtnAction.getText().toString());
        click(calendar.mBtnAction);
        assertStarts(PeriodUtil.getConfirmPeroid(), day(-60));
        assertStarts(PeriodUtil.getPredictPeroid(), day(-32), day(-4), day(24));
        assertMark(calendar, day(-20), 0);
    }

    @Test
    public void aDayBeforeAStartMovesItAfterYesAndATooCloseDayOnlyWarns() {
        // A period from day -10 to day -6, with predictions at days 18, 46 and 74.
        PeriodUtil.predictPeriod(storePeriod(day(-10), 5, true));
        CalendarFragment calendar = openCalendar(startMain());

        // Day -17 only gets a warning; all four records keep their starts.
        selectDay(calendar, day(-17));
        click(calendar.mBtnAction);
        assertNotNull(alert("This day is too close to another period."));
        assertStarts(PeriodUtil.getAllPeroid(), day(-10), day(18), day(46), day(74));

        // Day -13 asks to move the start. After Yes the duration becomes 8, so the end stays at
        // day -6 (-13 + 8 - 1), and the predictions follow from day -13 (15 = -13 + 28).
        selectDay(calendar, day(-13));
        click(calendar.mBtnAction);
        AlertDialog dialog = alert("Move the period start from " + DateFormatUtils.getAddForwardString(day(-10))
                + " to " + DateFormatUtils.getAddForwardString(day(-13)) + "?");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertStarts(PeriodUtil.getConfirmPeroid(), day(-13));
        assertEquals(8, PeriodUtil.getConfirmPeroid().first().getDuration());
        assertStarts(PeriodUtil.getPredictPeroid(), day(15), day(43), day(71));
        assertMark(calendar, day(-13), R.color.color_period);
    }

    /**
     * The period strip of the date's cell: shown in the given colour, or hidden for colour 0.
     */
    private static void assertMark(CalendarFragment calendar, Date date, int colorId) {
        // Pages to the date's month first, because cell only finds dates in the shown month.
        showMonth(calendar, date);
        View mark = cell(calendar, date).findViewById(R.id.view_period);
        if (colorId == 0) {
            assertEquals(View.INVISIBLE, mark.getVisibility());
        } else {
            assertEquals(View.VISIBLE, mark.getVisibility());
            // Compares resolved colour ints, so the strip's background must be a ColorDrawable.
            assertEquals(color(calendar, colorId), ((ColorDrawable) mark.getBackground()).getColor());
        }
    }

    private static int color(CalendarFragment calendar, int colorId) {
        return calendar.getResources().getColor(colorId);
    }

    /**
     * Compares the formatted start dates as ordered lists, so a wrong count or order fails the
     * test with both lists shown.
     */
    private static void assertStarts(List<PeriodRecord> records, Date... starts) {
        List<String> actual = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        for (PeriodRecord record : records) {
            actual.add(DateFormatUtils.date2string(record.getStart_on()));
        }
        for (Date start : starts) {
            expected.add(DateFormatUtils.date2string(start));
        }
        assertEquals(expected, actual);
    }

    /**
     * Returns the first showing AlertDialog whose message equals the text, or null, which
     * assertNotNull turns into a failure.
     */
    private static AlertDialog alert(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
