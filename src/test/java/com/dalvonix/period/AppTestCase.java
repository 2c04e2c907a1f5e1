package com.dalvonix.period;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.aigestudio.wheelpicker.WheelPicker;

import com.dalvonix.period.adapter.CalendarAdapter;
import com.dalvonix.period.adapter.MonthPagerAdapter;
import com.dalvonix.period.fragment.CalendarFragment;
import com.dalvonix.period.fragment.MonthFragment;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.PrefUtils;
import com.dalvonix.period.util.ViewUtils;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from its launcher on an empty store and default prefs, and drives its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Every activity started by a test, all torn down afterwards so none outlives it.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void clearData() {
        // Both stores persist across tests. Wiping them makes each test start as a first run.
        Realm.getDefaultInstance().deleteAll();
        PrefUtils.clearAll();
        // The clock starts again in every test: a tap now marks where this test's taps begin.
        ViewUtils.isFastDoubleClick();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : mControllers) {
            // The lifecycle runs in the order a real teardown uses.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs the launcher activity and then the activity it starts, which must be of the given class.
     */
    protected <T extends Activity> T launch(Class<T> expected) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return startNext(splash, expected);
    }

    /**
     * Starts the activity that the given one asked for, which must be of the given class.
     */
    protected <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // Each call takes the next started intent from the queue. After one tap, a second call
        // sees the next intent, not the same one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here if the app went to some other screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        mControllers.add(controller);
        // Runs what the new activity posted while it was starting.
        idle(1000);
        return controller.get();
    }

    /**
     * Makes the started activity again, as a rotation does, and returns the new one.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : mControllers) {
            if (controller.get() == activity) {
                // The controller is kept, and get() now returns the new instance.
                controller.recreate();
                idle(1000);
                return (T) controller.get();
            }
        }
        throw new AssertionError("not started");
    }

    protected MainActivity startMain() {
        // Marks the setup as done, so the launcher goes to Main instead of the wizard.
        PrefUtils.setIsEvaluate(true);
        return launch(MainActivity.class);
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A tap the way a person makes it: a while after the last one, then time for what it posts.
     */
    protected static void click(View view) {
        // The second before keeps this tap apart from the last one. The second after runs what the
        // tap posts.
        idle(1000);
        view.performClick();
        idle(1000);
    }

    /**
     * Midnight of today plus the given number of days.
     */
    protected static Date day(int offset) {
        // Dropping the time gives midnight. For example, day(-1) is yesterday at 00:00.
        return DateFormatUtils.getDay(DateFormatUtils.date2date(new Date(), DateFormatUtils.YYYY_MM_DD), offset);
    }

    protected static PeriodRecord storePeriod(final Date start, final int duration, final boolean confirm) {
        // A one-slot array lets the transaction body hand the record out.
        final PeriodRecord[] record = new PeriodRecord[1];
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                record[0] = realm.createObject(PeriodRecord.class);
                record[0].setId(UUID.randomUUID().toString());
                record[0].setStart_on(start);
                // The end day counts the start day: a start of day -2 with duration 5 ends on day
                // 2.
                record[0].setEnd_on(DateFormatUtils.getDay(start, duration - 1));
                record[0].setDuration(duration);
                // The cycle comes from prefs, which are at their defaults after clearData.
                record[0].setCycle(PrefUtils.getCycle());
                record[0].setConfirm(confirm);
            }
        });
        return record[0];
    }

    protected static void selectTab(MainActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.view_tabs)).getTabAt(index).select();
        idle(1000);
    }

    protected static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Turns the wheel to the position the way a user does, which reports the change.
     */
    protected static void pick(WheelPicker picker, int position) {
        int old = picker.getValue();
        if (old != position) {
            // setValue alone reports nothing, so the listener is called by hand with the old and
            // new values. When the value is unchanged, nothing is reported.
            picker.setValue(position);
            shadowOf((NumberPicker) picker).getOnValueChangeListener().onValueChange(picker, old, position);
        }
    }

    protected static CalendarFragment openCalendar(MainActivity activity) {
        // Tab 1 is the Calendar.
        selectTab(activity, 1);
        return activity.mCalendarFragment;
    }

    /**
     * Taps the next or previous month arrow until the Calendar shows the month of the date (page 25
     * is this month).
     */
    protected static void showMonth(CalendarFragment calendar, Date date) {
        ViewPager pager = (ViewPager) calendar.getView().findViewById(R.id.viewpager);
        // For example, a date two months back is page 23.
        int page = 25 + DateFormatUtils.getMonthOffset(new Date(), date);
        while (pager.getCurrentItem() != page) {
            // One month per tap, in the direction of the target page.
            click(calendar.getView().findViewById(pager.getCurrentItem() < page ? R.id.rl_right : R.id.rl_left));
        }
    }

    protected static MonthFragment shownMonth(CalendarFragment calendar) {
        ViewPager pager = (ViewPager) calendar.getView().findViewById(R.id.viewpager);
        return ((MonthPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
    }

    /**
     * The grid cell of the date, which must be in the shown month.
     */
    protected static View cell(CalendarFragment calendar, Date date) {
        // startPosition is the count of leading cells. Day 1 with 3 leading cells is cell 3.
        return cellAt(calendar, shownMonth(calendar).getAdapter().startPosition() + DateFormatUtils.getDay(date) - 1);
    }

    /**
     * The grid cell at the position (0..41) of the shown month.
     */
    protected static View cellAt(CalendarFragment calendar, int position) {
        GridView grid = (GridView) shownMonth(calendar).getView().findViewById(R.id.calendar);
        // Child views are counted from the first visible cell, not from position 0.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /**
     * Shows the month of the date and taps its cell unless the day is already selected.
     */
    protected static void selectDay(CalendarFragment calendar, Date date) {
        showMonth(calendar, date);
        CalendarAdapter adapter = shownMonth(calendar).getAdapter();
        // A tap on the already selected cell does more than select it, so it is skipped here.
        if (adapter.getCurrentSelected() != adapter.startPosition() + DateFormatUtils.getDay(date) - 1) {
            click(cell(calendar, date));
        }
    }
}
