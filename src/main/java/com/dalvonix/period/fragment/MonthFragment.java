/*
 * Shows one month of a calendar pager; the month is chosen by the page position stored in the
 * arguments. After the activity is created, initDate turns the position into a month, builds the
 * calendar adapter once over three lists the fragment owns, and attaches it to the grid after a
 * short delay. initData refills those same lists from the database for that month and asks the
 * adapter to refresh, so it must run after initDate has made the adapter. Taps on a day are
 * handled in the adapter listener, which either moves the selection or posts a NoteClickEvent.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvonix.period.R;
import com.dalvonix.period.adapter.CalendarAdapter;
import com.dalvonix.period.event.NoteClickEvent;
import com.dalvonix.period.model.Note;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.DataUtils;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.PeriodUtil;
import com.dalvonix.period.widget.CalendarGridView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MonthFragment extends BaseFragment {
    /**
     * Number of pages in the pager. Page NUM_PAGER / 2, which is 25, shows the current month.
     */
    public static final int NUM_PAGER = 50;
    private static final String ARG_POSITION = "position";
    @Bind(R.id.calendar)
    CalendarGridView mCalendar;
    private List<Note> mNoteRealmResults = new ArrayList<>();
    private List<PeriodRecord> mPeriodRecords = new ArrayList<>();
    private List<PeriodRecord> mConfirmRecords = new ArrayList<>();

    private int mPosition;
    private CalendarAdapter mCalendarAdapter;
    /**
     * A value of -1 means no day has been selected yet.
     */
    private int mSelectPosition = -1;
    private Date mCurrentDate;
    private Date mToday = new Date();

    public MonthFragment() {
    }


    /**
     * The position is kept in the arguments, so a fragment the system makes again keeps it;
     * onCreateView reads it back.
     */
    public static MonthFragment newInstance(int position) {
        MonthFragment fragment = new MonthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPosition = getArguments().getInt(ARG_POSITION);
        View view = inflater.inflate(R.layout.fragment_month, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
    }

    public void initDate() {
        // the middle page shows the current month
        int offsetMonth = mPosition - NUM_PAGER / 2;
        mCurrentDate = mToday;
        // Example: position 27 gives an offset of 2, so the page shows the month two after
        // today's; position 0 gives an offset of -25.
        if (offsetMonth != 0) mCurrentDate = DateFormatUtils.getMonth(mCurrentDate, offsetMonth);

        // The adapter and its listener are built once. Later calls redraw it and hand it to the
        // grid of a view made again.
        if (mCalendarAdapter == null) {
            // These three list objects are the ones initData later clears and refills before it
            // calls refresh.
            mCalendarAdapter = new CalendarAdapter(getActivity(), mCurrentDate, mNoteRealmResults, mPeriodRecords, mConfirmRecords);
            mCalendarAdapter.setOnCalendarItemSelected(new CalendarAdapter.OnCalendarItemSelectedListener() {
                @Override
                public void onCalendarItemSelected(Date date, int position) {
                    // A second tap on the day already selected posts a NoteClickEvent, unless that
                    // day lies after today. A tap on any other day only moves the highlight there.
                    if (mSelectPosition == position) {
                        if (!date.after(mToday)) {
                            EventBus.getDefault().post(new NoteClickEvent());
                        }
                    } else {
                        mCalendarAdapter.setCurrentSelected(position);
                        mCalendarAdapter.notifyDataSetChanged();

                        mSelectPosition = position;
                    }
                }
            });
        } else {
            mCalendarAdapter.notifyDataSetChanged();
        }
        setAdapter();
    }

    public void setAdapter() {
        // The adapter is attached 50 ms later on this Handler's thread, not within this call; a
        // view destroyed by then gets none.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCalendar != null) mCalendar.setAdapter(mCalendarAdapter);
            }
        }, 50);
    }

    /**
     * Needs mCurrentDate and mCalendarAdapter, both set by initDate. Copies the month's notes, its
     * period records and the confirmed records into the lists, skipping empty results, then calls
     * refresh.
     */
    public void initData() {
        this.mNoteRealmResults.clear();
        this.mPeriodRecords.clear();
        this.mConfirmRecords.clear();

        RealmResults<Note> noteRealmResults = PeriodUtil.getNoteList(mCurrentDate);
        RealmResults<PeriodRecord> periodRecords = PeriodUtil.getPeriodList(mCurrentDate);
        // The confirmed records are picked from this month's period records, not queried
        // separately.
        RealmResults<PeriodRecord> confirmRecords = PeriodUtil.getConfirmPeroidFromAll(periodRecords);

        if (!DataUtils.isEmpty(noteRealmResults)) {
            this.mNoteRealmResults.addAll(noteRealmResults);
        }

        if (!DataUtils.isEmpty(periodRecords)) {
            this.mPeriodRecords.addAll(periodRecords);
        }

        if (!DataUtils.isEmpty(confirmRecords)) {
            this.mConfirmRecords.addAll(confirmRecords);
        }

        mCalendarAdapter.refresh();

    }


    public CalendarAdapter getAdapter() {
        return mCalendarAdapter;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Lets a caller reset the selection, for example back to -1, so that the next tap selects a
     * day instead of posting a note event.
     */
    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * The adapter and mSelectPosition outlive the view. Only the bound grid and the list contents
     * are dropped, and a later initDate attaches the kept adapter to the new grid.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        mNoteRealmResults.clear();
        mPeriodRecords.clear();
        mConfirmRecords.clear();
    }
}
