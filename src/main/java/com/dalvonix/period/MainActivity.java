/*
 * Hosts the main screen: a four-icon TabLayout above a container in which one of four fragments is
 * shown at a time. Tab position, Tabs ordinal, icon index and mFragments index all refer to the
 * same page, so these orders must stay aligned. Only the home fragment is added at start; the
 * others are added the first time their tab is picked and afterwards only hidden and shown. While
 * alive the activity is registered on the default EventBus, and a HomeCalendarClickEvent moves to
 * the calendar tab and then sets its date.
 */
package com.dalvonix.period;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.dalvonix.period.event.HomeCalendarClickEvent;
import com.dalvonix.period.fragment.BaseFragment;
import com.dalvonix.period.fragment.CalendarFragment;
import com.dalvonix.period.fragment.HomeFragment;
import com.dalvonix.period.fragment.LogFragment;
import com.dalvonix.period.fragment.SettingsFragment;
import com.dalvonix.period.util.FlurryEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    @Bind(R.id.view_tabs)
    TabLayout viewTabs;

    private static final int[] mTabsDrawable = new int[]{
            R.drawable.tab_main_home_selector,
            R.drawable.tab_main_calendar_selector,
            R.drawable.tab_main_log_selector,
            R.drawable.tab_main_settings_selector,
    };
    /**
     * Ordinals 0 to 3 serve as indexes into mFragments and the tab bar.
     */
    public enum Tabs {HOME, CALENDAR, LOG, SETTINGS}

    /**
     * Filled once in initFragments; the same instances are kept for the activity's lifetime.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    HomeFragment   mHomeFragment;
    CalendarFragment mCalendarFragment;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initFragments builds every tab anew, so fragments saved before a re-creation are not
        // restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registration here, and the App flag set next, are undone in onDestroy.
        EventBus.getDefault().register(this);
        ((App) getApplication()).setIsMainActivityOpened(true);
        // Adds FLAG_TRANSLUCENT_STATUS to the window's attributes on API 19 (KITKAT) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags |=
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        initTabs();
        initFragments();
    }

    private void initTabs() {
        // One tab per drawable, each with its own inflated tab_main_item view; tab i maps to
        // mFragments index i.
        for (int i = 0; i < mTabsDrawable.length; i++) {
            View view = View.inflate(this, R.layout.tab_main_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
            imageView.setImageResource(mTabsDrawable[i]);
            viewTabs.addTab(viewTabs.newTab().setCustomView(view));
        }
    }

    private void initFragments() {
        mHomeFragment = HomeFragment.newInstance();
        mCalendarFragment = CalendarFragment.newInstance();
        mFragments.add(mHomeFragment);
        mFragments.add(mCalendarFragment);
        mFragments.add(LogFragment.newInstance());
        mFragments.add(SettingsFragment.newInstance());
        // The tab listener is attached only after the tabs exist, so the first page is shown by
        // this direct add rather than by a selection event.
        BaseFragment fragment = mFragments.get(Tabs.HOME.ordinal());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_content, fragment);
        // commitAllowingStateLoss does not throw when called after state is saved; the change may
        // then be lost on a later restore.
        transaction.commitAllowingStateLoss();

        FlurryAgent.logEvent(FlurryEvent.HOME_PAGE);

        // Reselecting the current tab does nothing; only a change of tab switches fragments and
        // logs a page event.
        viewTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        switchFragment(mFragments.get(Tabs.HOME.ordinal()));
                        FlurryAgent.logEvent(FlurryEvent.HOME_PAGE);
                        break;
                    case 1:
                        switchFragment(mFragments.get(Tabs.CALENDAR.ordinal()));
                        FlurryAgent.logEvent(FlurryEvent.CALENDAR_PAGE);
                        break;
                    case 2:
                        switchFragment(mFragments.get(Tabs.LOG.ordinal()));
                        FlurryAgent.logEvent(FlurryEvent.LOG_PAGE);
                        break;
                    case 3:
                        switchFragment(mFragments.get(Tabs.SETTINGS.ordinal()));
                        FlurryAgent.logEvent(FlurryEvent.SETTING_PAGE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds one transaction that adds the target on first use and shows it, and hides every other
     * fragment already added; fragments never added are left alone, and hidden ones keep their
     * views.
     */
    private void switchFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseFragment item : mFragments) {
            if (item == fragment) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.frame_content, fragment);
                }
                transaction.show(fragment);
            } else {
                if (item.isAdded()) {
                    transaction.hide(item);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    @Subscribe
    public void onEvent(HomeCalendarClickEvent homeCalendarClickEvent) {
        // With EventBus's default thread mode this runs on the posting thread, and
        // swithToCalendarTab creates a Handler there, so that thread needs a Looper.
        if (homeCalendarClickEvent != null) {
           swithToCalendarTab(homeCalendarClickEvent.getDate());
        }
    }

    private void swithToCalendarTab(final String dateString) {
        final BaseFragment baseFragment = mFragments.get(Tabs.CALENDAR.ordinal());
        // select() fires onTabSelected, which switches to the calendar fragment, unless the
        // calendar tab is already selected.
        viewTabs.getTabAt(Tabs.CALENDAR.ordinal()).select();
        // The date is applied 500 ms later rather than at once; the tab switch's transaction is
        // committed asynchronously, so the fragment may not be shown right after select().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseFragment instanceof CalendarFragment) {
                    ((CalendarFragment)baseFragment).setCurrentItem(dateString);
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with onCreate's register so EventBus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        ((App) getApplication()).setIsMainActivityOpened(false);
    }
}
