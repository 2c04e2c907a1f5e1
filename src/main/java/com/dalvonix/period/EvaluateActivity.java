/*
 * Walks the user through three pager steps (cycle length, period duration, last period start),
 * saving each answer when the button is pressed on its page, then writes a fresh set of period
 * records to Realm and opens MainActivity. mCurrentPosition mirrors the pager's selected page and
 * drives the button handler, the title and the back key. The button label and enabled state are
 * reset each time a page is selected; on the last page LastPeriodFragment's listener also toggles
 * the button. Only the final step stores records and the evaluated flag.
 */
package com.dalvonix.period;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonix.period.adapter.BaseFragmentPagerAdapter;
import com.dalvonix.period.fragment.CycleFragment;
import com.dalvonix.period.fragment.DurationFragment;
import com.dalvonix.period.fragment.LastPeriodFragment;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.LogUtils;
import com.dalvonix.period.util.PrefUtils;
import com.dalvonix.period.util.ViewUtils;

import io.realm.Realm;

import java.util.Date;
import java.util.UUID;

public class EvaluateActivity extends ToolbarActivity {
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.btn_start)
    Button mBtnStart;

    /**
     * Defaults used by predictPeriod until the button is pressed on pages 0 and 1, which overwrite
     * them with the fragments' values.
     */
    private int mCycle = 28;
    private int mDuration = 5;
    private String mLastOn;
    private LastPeriodFragment mLastPeriodFragment;

    BaseFragmentPagerAdapter mBaseFragmentPagerAdapter;

    /**
     * Index of the selected page, updated only in onPageSelected; it starts at 0 to match the
     * pager's first page.
     */
    private int mCurrentPosition = 0;


    /**
     * Each branch needs both the position and the fragment type to match, so any other pairing
     * does nothing. Pages 0 and 1 save to PrefUtils and scroll forward one page, which fires
     * onPageSelected. The last page builds the records from the three stored values, starts
     * MainActivity, marks evaluation done and finishes, so back from MainActivity does not return
     * here.
     */
    @OnClick({R.id.btn_start})
    public void onClick(View view) {
        // A second guard on top of the binder's debouncing listener: a tap that ViewUtils judges
        // too quick is dropped.
        if (ViewUtils.isFastDoubleClick()) {
            return;
        }
        Fragment fragment = mBaseFragmentPagerAdapter.getItem(mCurrentPosition);
        if (mCurrentPosition == 0 && fragment instanceof CycleFragment) {
            mCycle = ((CycleFragment) fragment).getCycle();
            PrefUtils.setCycle(mCycle);
            mViewpager.setCurrentItem(mCurrentPosition + 1, true);
        } else if (mCurrentPosition == 1 && fragment instanceof DurationFragment) {
            mDuration = ((DurationFragment) fragment).getDuration();
            PrefUtils.setDuration(mDuration);
            mViewpager.setCurrentItem(mCurrentPosition + 1, true);
        } else if (mCurrentPosition == 2 && fragment instanceof LastPeriodFragment) {
            mLastOn = ((LastPeriodFragment) fragment).getDateString();
            predictPeriod(mCycle, mDuration, mLastOn);
            LogUtils.d(mCycle + "-" + mDuration + "-" + mLastOn);
            MainActivity.start(mActivity);
            PrefUtils.setIsEvaluate(true);
            finish();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, EvaluateActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initFragments builds the pages anew, so the pager must not find the saved ones.
        super.onCreate(null);
        ButterKnife.bind(this);
        // Page 0 gives "Step 1/3"; later titles are set in onPageSelected.
        setTitle(getTitle(mCurrentPosition));
        initFragments();
    }

    private String getTitle(int position) {
        // Turns a 0-based position into a 1-based step: position 2 gives "Step 3/3".
        return String.format("Step %d/3", (position + 1));
    }


    private void initFragments() {
        mLastPeriodFragment = LastPeriodFragment.newInstance();
        // Lets LastPeriodFragment enable or disable the button directly through onState(enable).
        mLastPeriodFragment.setOnStateListener(new LastPeriodFragment.OnStateListener() {
            @Override
            public void onState(boolean enable) {
                mBtnStart.setEnabled(enable);
            }
        });
        mBaseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        // Page order here is what onClick, switchState and the titles assume: 0 cycle, 1 duration,
        // 2 last period.
        mBaseFragmentPagerAdapter.addFragment(CycleFragment.newInstance(), "");
        mBaseFragmentPagerAdapter.addFragment(DurationFragment.newInstance(), "");
        mBaseFragmentPagerAdapter.addFragment(mLastPeriodFragment, "");
        mViewpager.setAdapter(mBaseFragmentPagerAdapter);
        // A limit equal to the page count keeps all three pages alive, so values entered on
        // earlier pages stay in their fragments.
        mViewpager.setOffscreenPageLimit(mBaseFragmentPagerAdapter.getCount());
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The position is stored before switchState, which reads mCurrentPosition on page
                // 2.
                mCurrentPosition = position;
                setTitle(getTitle(position));
                switchState(position);
            }
        });
    }

    private void switchState(int position) {
        switch (position) {
            case 0:
            case 1:
                mBtnStart.setEnabled(true);
                break;
            case 2:
                Fragment fragment = mBaseFragmentPagerAdapter.getItem(mCurrentPosition);
                if (fragment instanceof LastPeriodFragment) {
                    mBtnStart.setEnabled(((LastPeriodFragment) fragment).isEnable());
                }
                break;
        }
        // The label compares against the pager's child view count: when it holds one view per page
        // (three), index 2 gets "Finish" and 0 and 1 get "Next".
        mBtnStart.setText(position == mViewpager.getChildCount() - 1 ? "Finish" : "Next");
    }

    // Replaces all stored data with the confirmed last period followed by three predicted ones.
    private void predictPeriod(final int cycle, final int duration, final String last_on) {
        // executeTransaction commits all writes together and cancels them if anything in execute
        // throws, so deleteAll never takes effect without the new records.
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // deleteAll removes every object of every class in this Realm, not only period
                // records.
                realm.deleteAll();
                PeriodRecord record = realm.createObject(PeriodRecord.class);
                record.setId(UUID.randomUUID().toString());
                record.setCycle(cycle);
                record.setDuration(duration);
                Date start_on = DateFormatUtils.string2date(last_on);
                record.setStart_on(start_on);
                // The end is getDay from the start with duration minus one: for duration 5 the
                // offset passed is 4.
                Date end_on = DateFormatUtils.getDay(start_on, record.getDuration() - 1);
                record.setEnd_on(end_on);
                // Only this first record is marked confirmed; the three predicted ones leave
                // confirm unset.
                record.setConfirm(true);


                PeriodRecord record2 = realm.createObject(PeriodRecord.class);
                record2.setId(UUID.randomUUID().toString());
                record2.setCycle(cycle);
                record2.setDuration(duration);
                // Each predicted start is offset from the previous start by the cycle: with cycle
                // 28 the offsets from the first start add up to 28, 56 and 84.
                Date start_on2 = DateFormatUtils.getDay(start_on, record.getCycle());
                record2.setStart_on(start_on2);
                Date end_on2 = DateFormatUtils.getDay(start_on2, record2.getDuration() - 1);
                record2.setEnd_on(end_on2);

                PeriodRecord record3 = realm.createObject(PeriodRecord.class);
                record3.setId(UUID.randomUUID().toString());
                record3.setCycle(cycle);
                record3.setDuration(duration);
                Date start_on3 = DateFormatUtils.getDay(start_on2, record2.getCycle());
                record3.setStart_on(start_on3);
                Date end_on3 = DateFormatUtils.getDay(start_on3, record3.getDuration() - 1);
                record3.setEnd_on(end_on3);

                PeriodRecord record4 = realm.createObject(PeriodRecord.class);
                record4.setId(UUID.randomUUID().toString());
                record4.setCycle(cycle);
                record4.setDuration(duration);
                Date start_on4 = DateFormatUtils.getDay(start_on3, record3.getCycle());
                record4.setStart_on(start_on4);
                Date end_on4 = DateFormatUtils.getDay(start_on4, record4.getDuration() - 1);
                record4.setEnd_on(end_on4);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back moves one page left until page 0, where it leaves the activity as usual.
        if (mCurrentPosition == 0) {
            super.onBackPressed();
        } else {
            mViewpager.setCurrentItem(mCurrentPosition - 1, true);
        }
    }
}
