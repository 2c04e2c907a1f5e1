/*
 * Drives the month calendar screen: a ViewPager of months with a title, and a panel for the
 * selected day showing its cycle day, its notes and an action button. Page 25 is the current
 * month, and the arrows keep the page between 0 and 49. A NoteEvent sets the selected date and its
 * CalCard, and the card's actionType decides the button label and which edit btn_action makes to
 * the PeriodRecord rows in Realm. After an edit, cycle lengths are recomputed and predictions
 * rebuilt, then initViewPager reloads the pager and refresh events are posted for other screens.
 * The required order is: EventBus registration in onCreate, view binding in onCreateView, then the
 * emoji map and pager setup in onViewCreated.
 */
package com.dalvonix.period.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.dalvonix.period.AddNoteActivity;
import com.dalvonix.period.R;
import com.dalvonix.period.adapter.MonthPagerAdapter;
import com.dalvonix.period.event.CalendarRefreshEvent;
import com.dalvonix.period.event.DefaultSelectEvent;
import com.dalvonix.period.event.HomeCalendarRefreshEvent;
import com.dalvonix.period.event.LogRefreshEvent;
import com.dalvonix.period.event.NoteClickEvent;
import com.dalvonix.period.event.NoteEvent;
import com.dalvonix.period.model.CalCard;
import com.dalvonix.period.model.Note;
import com.dalvonix.period.model.NoteCategory;
import com.dalvonix.period.model.NoteItem;
import com.dalvonix.period.model.PeriodRecord;
import com.dalvonix.period.util.AssetUtils;
import com.dalvonix.period.util.DataUtils;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.FlurryEvent;
import com.dalvonix.period.util.GsonUtils;
import com.dalvonix.period.util.ImageLoader;
import com.dalvonix.period.util.LogUtils;
import com.dalvonix.period.util.PeriodUtil;
import com.dalvonix.period.util.PrefUtils;
import com.dalvonix.period.util.ViewUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：日历 Fragment，用来管理日历的 title 和 ViewPager
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.sv_record)
    ScrollView mSvRecord;
    @Bind(R.id.tv_note_title)
    TextView mTvNoteTitle;
    @Bind(R.id.hs_content)
    HorizontalScrollView mHsContent;
    @Bind(R.id.tv_note_none)
    TextView mTvNoteNone;
    @Bind(R.id.rl_content)
    RelativeLayout mRlcontent;

    /**
     * Note items for the selected day; getNoteItemList refills this same list in place, and it is
     * passed to AddNoteActivity.
     */
    private ArrayList<NoteItem> mItemList = new ArrayList<>();
    /**
     * Maps an item's number string to its NoteItem, filled once from emoji.json; the values stored
     * in a Note are keys here, and a key that is missing yields a null list entry.
     */
    private Map<String, NoteItem> mMap = new HashMap<>();
    /**
     * Shown pager page; 25 is the current month, and onClick keeps the arrows within 0 and 49.
     */
    private int mCurrentPosition = 25;
    /**
     * Captured when the fragment is constructed and compared with selected dates to tell future
     * days apart.
     */
    private Date mToday = new Date();
    /**
     * Starts as the same Date object as mToday; NoteEvent and the today buttons replace it.
     */
    private Date mSelectedDate = mToday;
    private MonthFragment mCurrentMonthFragment;
    private OnViewPageChangeListener mPageChangeListener;
    /**
     * Card of the selected day from the latest NoteEvent. Its actionType picks both the button
     * label and the edit btn_action performs. It is null until the first NoteEvent arrives.
     */
    private CalCard mCard;
    /**
     * All stored period records, reloaded by initViewPager and after edits; positions in this list
     * drive the tail deletes through getDeleteIndex.
     */
    private RealmResults<PeriodRecord> mAllPeriods;
    /**
     * Confirmed periods taken from mAllPeriods, whose last element is the latest confirmed period;
     * it is reassigned only when mAllPeriods is non-empty.
     */
    private RealmResults<PeriodRecord> mPassedPeriods;
    /**
     * Whether the card being moved forward is the latest confirmed period; set before the dialog
     * opens and read in its yes handler.
     */
    private boolean mIsLast = false;

    /**
     * Range of the period being removed or reduced, saved before the record changes so that the
     * notes in that range can be cleared afterwards.
     */
    private Date start;
    private Date end;

    /**
     * @return 一个 CanlendarFragment 对象
     */
    public static CalendarFragment newInstance() {
        CalendarFragment fragment = new CalendarFragment();
        return fragment;
    }

    @Bind(R.id.tv_month)
    TextView mTvMonth;

    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Bind(R.id.tv_date)
    TextView mTvDate;

    @Bind(R.id.tv_cycle)
    TextView mTvCycle;

    @Bind(R.id.btn_action)
    Button mBtnAction;

    @Bind(R.id.ll_content)
    LinearLayout mLlContent;

    @Bind(R.id.ll_after_today)
    LinearLayout mLlAfterToday;

    /**
     * Created by the first initViewPager; later calls only notify it that the data changed.
     */
    MonthPagerAdapter mMonthPagerAdapter;

    @OnClick({R.id.rl_content, R.id.tv_edit, R.id.fl_content, R.id.rl_left, R.id.rl_right, R.id.fl_today, R.id.btn_back_today, R.id.btn_action, R.id.hs_content})
    @Override
    public void onClick(View view) {
        // Every click wired by the binder lands here; the ids are grouped by what they open or
        // change.
        switch (view.getId()) {
            case R.id.rl_content:
            case R.id.tv_edit:
            case R.id.fl_content:
            case R.id.hs_content:
                // All note areas open the note editor for the selected day, passing the page and
                // whether that day is in a period; mCard must already be set by a NoteEvent.
                AddNoteActivity.start(getActivity(), DateFormatUtils.date2string(mSelectedDate), mCurrentPosition, mCard.isInPeroid, mItemList);
                break;
            case R.id.rl_left:
                FlurryAgent.logEvent(FlurryEvent.PREVIOUS_MONTH_BUTTON);
                // At the first page a tap only logs the event and the page stays.
                if (mCurrentPosition != 0) {
                    mViewpager.setCurrentItem(mCurrentPosition - 1, true);
                }
                break;
            case R.id.rl_right:
                FlurryAgent.logEvent(FlurryEvent.NEXT_MONTH_BUTTON);
                // The same bound applies at the last page, 49.
                if (mCurrentPosition != 49) {
                    mViewpager.setCurrentItem(mCurrentPosition + 1, true);
                }
                break;
            case R.id.fl_today:
            case R.id.btn_back_today:
                FlurryAgent.logEvent(FlurryEvent.HOME_SMALL_CALENDAR_BUTTON);
                // The date is reset before the page moves, so the delayed default selection picks
                // today on page 25.
                mSelectedDate = mToday;
                mCurrentPosition = 25;
                mViewpager.setCurrentItem(mCurrentPosition, true);
                setDefaultSelect();
                break;
            case R.id.btn_action:
                // Debounced again on top of the binder's listener, so a double tap does not run a
                // database edit twice.
                if (ViewUtils.isFastDoubleClick()) {
                    break;
                }
                // Leaves onClick with nothing changed when no NoteEvent has set a card yet.
                if (mCard == null) {
                    return;
                }
                FlurryAgent.logEvent(FlurryEvent.CALENDAR_PERIOD_BUTTON);
                // REMOVE deletes the selected day's period. Its start and end are saved first
                // because the record is deleted before the notes in its range are cleared.
                if (mCard.actionType == CalCard.action_type.REMOVE.ordinal()) {
                    //经期开始日期 结束日期 全部删除
                    FlurryAgent.logEvent(FlurryEvent.CALENDAR_PERIOD_BUTTON_DELETE);
                    start = mCard.periodRecord.getStart_on();
                    end = mCard.periodRecord.getEnd_on();
                    // Deleting the latest confirmed period must also remove the records after it,
                    // so that case takes its own path and ends with break.
                    PeriodRecord last = mPassedPeriods.last();
                    if (TextUtils.equals(mCard.periodRecord.getId(), last.getId())) {

                        getRealm().beginTransaction();
                        // With one confirmed period left, every stored record is deleted,
                        // including any predicted ones.
                        if (mPassedPeriods.size() == 1) {
                            mAllPeriods.deleteAllFromRealm();
                            mPassedPeriods = null;
                        } else {
                            // index is the position of last in mAllPeriods, and everything from
                            // there to the end is deleted. Example: with 6 records and last at 3,
                            // positions 5, 4 and 3 go.
                            int index = getDeleteIndex(last);
                            // From the end back, as the results shrink with each delete.
                            for (int i = mAllPeriods.size() - 1; i >= 0; i--) {
                                if (i >= index) {
                                    mAllPeriods.get(i).deleteFromRealm();
                                }
                            }
                            // Cleared so that the reload below decides its value from fresh
                            // results.
                            mPassedPeriods = null;
                        }
                        getRealm().commitTransaction();
                        //重新计算全部cycle
                        mAllPeriods = PeriodUtil.getAllPeroid();
                        // When no records remain, mPassedPeriods stays null and the cycle pass
                        // below is skipped.
                        if (!DataUtils.isEmpty(mAllPeriods)) {
                            mPassedPeriods = PeriodUtil.getConfirmPeroidFromAll(mAllPeriods);
                        }
                        if (!DataUtils.isEmpty(mPassedPeriods)) {
                            // A new prediction is built from the new latest confirmed period
                            // before the cycles are rewritten.
                            PeriodRecord lastP = mPassedPeriods.get(mPassedPeriods.size() - 1);
                            PeriodUtil.predictPeriod(lastP);
                            // Each cycle is the differentDays count from its start to the next
                            // confirmed start. The last period has no successor, so it takes the
                            // preferred cycle length. Example: starts on the 1st and the 29th give
                            // the first period 28.
                            for (int i = 0; i < mPassedPeriods.size(); i++) {
                                if (i == mPassedPeriods.size() - 1) {
                                    getRealm().beginTransaction();
                                    // copyToRealmOrUpdate returns the managed object to write to;
                                    // each record is written in its own transaction.
                                    PeriodRecord record1 = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i));
                                    record1.setCycle(PrefUtils.getCycle());
                                    getRealm().commitTransaction();
                                } else {
                                    getRealm().beginTransaction();
                                    PeriodRecord record = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i));
                                    record.setCycle(DateFormatUtils.differentDays(record.getStart_on(), mPassedPeriods.get(i + 1).getStart_on()));
                                    getRealm().commitTransaction();
                                }
                            }
                        }

                        //删除删除期间的note
                        if(start!=null && end!=null) {
                            // Uses the range saved before deletion to strip flow and pain from
                            // notes on the deleted days.
                            clearFlowAndPain(start, end);
                        }
                        // Rebuilds the pager and tells the home calendar and log screens to
                        // refresh.
                        initViewPager();
                        EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                        EventBus.getDefault().post(new LogRefreshEvent());
                        // Leaves the switch so the path for a non-latest period below does not
                        // also run.
                        break;
                    }

                    // The period is not the latest one, so only this record is deleted and the
                    // predictions are kept.
                    getRealm().beginTransaction();
                    PeriodRecord periodRecord = getRealm().copyToRealm(mCard.periodRecord);
                    periodRecord.deleteFromRealm();
                    getRealm().commitTransaction();

                    //删除删除期间的note
                    if(start!=null && end!=null) {
                        clearFlowAndPain(start, end);
                    }

                    // Reloads the confirmed periods and rewrites every cycle, since the gap around
                    // the removed period changed.
                    mPassedPeriods = PeriodUtil.getConfirmPeroid();
                    for (int i = 0; i < mPassedPeriods.size(); i++) {
                        if (i == mPassedPeriods.size() - 1) {
                            getRealm().beginTransaction();
                            PeriodRecord record1 = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i));
                            record1.setCycle(PrefUtils.getCycle());
                            getRealm().commitTransaction();
                        } else {
                            getRealm().beginTransaction();
                            PeriodRecord record = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i));
                            record.setCycle(DateFormatUtils.differentDays(record.getStart_on(), mPassedPeriods.get(i + 1).getStart_on()));
                            getRealm().commitTransaction();
                        }
                    }
                    initViewPager();
                    EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                    EventBus.getDefault().post(new LogRefreshEvent());
                    break;
                }
                // REDUCE moves the period's end back to the selected day; nothing changes when
                // that day already is the end.
                if (mCard.actionType == CalCard.action_type.REDUCE.ordinal()) {
                    //缩短经期的end date 如果有flow和pain,去掉,如果都没有了,去掉note
                    FlurryAgent.logEvent(FlurryEvent.CALENDAR_PERIOD_BUTTON_REDUCE);

                    end = mCard.periodRecord.getEnd_on();
                    start = mCard.periodRecord.getStart_on();

                    if (!DateFormatUtils.isSameDay(mSelectedDate, end)) {
                        getRealm().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                PeriodRecord periodRecord = realm.copyToRealmOrUpdate(mCard.periodRecord);
                                periodRecord.setEnd_on(mSelectedDate);
                                // Duration counts both ends, so a start and end on the same day
                                // give a duration of 1.
                                periodRecord.setDuration(DateFormatUtils.differentDays(periodRecord.getStart_on(), periodRecord.getEnd_on())+1);
                                initViewPager();
                                EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                                EventBus.getDefault().post(new LogRefreshEvent());
                            }
                        });

                        //删除缩短经期的note
                        RealmResults<Note> recordOn = getRealm().where(Note.class).greaterThan("record_on", mSelectedDate).
                                lessThanOrEqualTo("record_on", end).findAll();
                        // Notes after the new end, up to and including the old end, lose flow and
                        // pain; the selected day is excluded because it stays in the period. A
                        // note left with nothing is deleted.
                        if (recordOn.isValid()) {
                            for (Note n:recordOn) {
                                getRealm().beginTransaction();
                                Note note = getRealm().copyToRealmOrUpdate(n);
                                note.setFlow("");
                                note.setPainful("");

                                if (note.isNone()) {
                                    note.deleteFromRealm();
                                }
                                getRealm().commitTransaction();
                            }
                        }
                    }

                    break;
                }
                // EXTEND moves the end forward to the selected day and recomputes the duration the
                // same way; notes are not touched.
                if (mCard.actionType == CalCard.action_type.EXTEND.ordinal()) {
                    //延长经期的end date
                    FlurryAgent.logEvent(FlurryEvent.CALENDAR_PERIOD_BUTTON);
                    getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            PeriodRecord periodRecord = realm.copyToRealmOrUpdate(mCard.periodRecord);
                            periodRecord.setEnd_on(mSelectedDate);
                            periodRecord.setDuration(DateFormatUtils.differentDays(periodRecord.getStart_on(), periodRecord.getEnd_on()) + 1);
                            initViewPager();
                            EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                            EventBus.getDefault().post(new LogRefreshEvent());
                        }
                    });
                    break;
                }
                // ADD_FORWARD moves a period's start earlier to the selected day, once the user
                // confirms in a dialog.
                if (mCard.actionType == CalCard.action_type.ADD_FORWARD.ordinal()) {
                    //add forward
                    FlurryAgent.logEvent(FlurryEvent.CALENDAR_PERIOD_BUTTON_FORWARD);
                    PeriodRecord last = mPassedPeriods.last();
                    // Decided against the results as they stand when the dialog opens, not when
                    // the user answers.
                    mIsLast = TextUtils.equals(mCard.periodRecord.getId(), last.getId());
                    new AlertDialog.Builder(getActivity())
                            .setMessage(String.format(getString(R.string.peroid_add_forward),
                                    DateFormatUtils.getAddForwardString(mCard.periodRecord.getStart_on()),
                                    DateFormatUtils.getAddForwardString(mSelectedDate)))
                            .setPositiveButton(getString(R.string.action_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    if (mIsLast) {
                                        //如果当前修改的是最后一条，即是在修改第一个predict经期，直接更改最后一条
                                        //1.更改start 和duration
                                        //2.删除后面所有
                                        //3.重新计算自己的cycle
                                        getRealm().beginTransaction();
                                        PeriodRecord record = getRealm().copyToRealmOrUpdate(mCard.periodRecord);
                                        record.setStart_on(mSelectedDate);
                                        record.setConfirm(true);
                                        record.setDuration(DateFormatUtils.differentDays(record.getStart_on(), record.getEnd_on()) + 1);
                                        record.setCycle(PrefUtils.getCycle());
                                        // Predicted periods are deleted in the same transaction;
                                        // predictPeriod then rebuilds them from the edited record.
                                        RealmResults<PeriodRecord> periodRecords = PeriodUtil.getPredictPeroid();
                                        periodRecords.deleteAllFromRealm();
                                        getRealm().commitTransaction();
                                        PeriodUtil.predictPeriod(record);
                                        // With at least two confirmed periods, only the previous
                                        // period's cycle changes, to the gap up to the new start.
                                        if (!DataUtils.isEmpty(mPassedPeriods) && mPassedPeriods.size() > 1) {
                                                int size = mPassedPeriods.size();
                                                getRealm().beginTransaction();
                                                PeriodRecord record3 = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(size - 2));
                                                record3.setCycle(DateFormatUtils.differentDays
                                                        (mPassedPeriods.get(size - 2).getStart_on(),
                                                                mPassedPeriods.get(size - 1).getStart_on()));
                                                getRealm().commitTransaction();
                                        }
                                        initViewPager();
                                        EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                                        EventBus.getDefault().post(new LogRefreshEvent());
                                        // Ends the handler here; the general path below is for
                                        // periods that are not the latest.
                                        return;
                                    }
                                    //更改当前条的start，再重新计算全部cycle
                                    getRealm().beginTransaction();
                                    PeriodRecord record = getRealm().copyToRealmOrUpdate(mCard.periodRecord);
                                    record.setStart_on(mSelectedDate);
                                    record.setConfirm(true);
                                    record.setDuration(DateFormatUtils.differentDays(record.getStart_on(), record.getEnd_on()) + 1);
                                    getRealm().commitTransaction();
                                    // Every cycle is recomputed, as in REMOVE, because the moved
                                    // start changes the gap before it.
                                    mPassedPeriods = PeriodUtil.getConfirmPeroid();
                                    for (int i = 0; i < mPassedPeriods.size(); i++) {
                                        if (i == mPassedPeriods.size() - 1) {
                                            getRealm().beginTransaction();
                                            PeriodRecord record1 = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i));
                                            record1.setCycle(PrefUtils.getCycle());
                                            getRealm().commitTransaction();
                                        } else {
                                            getRealm().beginTransaction();
                                            PeriodRecord record2 = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i));
                                            record2.setCycle(DateFormatUtils.differentDays(record2.getStart_on(), mPassedPeriods.get(i + 1).getStart_on()));
                                            getRealm().commitTransaction();
                                        }
                                    }
                                    initViewPager();
                                    EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                                    EventBus.getDefault().post(new LogRefreshEvent());
                                }

                            }).setNegativeButton(getString(R.string.action_no), null).show();
                    break;
                }

                // ADD_ERROR only shows a message, and its OK handler does nothing.
                if (mCard.actionType == CalCard.action_type.ADD_ERROR.ordinal()) {
                    //add error
                    new AlertDialog.Builder(getActivity())
                            .setMessage(getString(R.string.peroid_add_error))
                            .setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                    break;
                }
                if (mCard.actionType == CalCard.action_type.ADD.ordinal()) {
                    //add 逻辑
                    //1.如果为第一条则，只要添加该条
                    //2.否则，选择的日期在最后一条之后，删除后面所有predict经期，然后添加，再刷新view
                    //3.选择的日期不在最后一条之后，选添加当前条
                    FlurryAgent.logEvent(FlurryEvent.CALENDAR_PERIOD_BUTTON_ADD);
                    // One transaction creates the new record; the three cases differ in what is
                    // deleted first.
                    getRealm().executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // With no confirmed period yet, the new period starts on the selected
                            // day and ends duration − 1 days later. Example: a 5-day duration
                            // starting on the 1st ends on the 5th.
                            if (DataUtils.isEmpty(mPassedPeriods)) {
                                PeriodRecord periodRecord2 = getRealm().createObject(PeriodRecord.class);
                                periodRecord2.setId(UUID.randomUUID().toString());
                                periodRecord2.setStart_on(mSelectedDate);
                                periodRecord2.setConfirm(true);
                                periodRecord2.setEnd_on(DateFormatUtils.getDay(mSelectedDate, PrefUtils.getDuration() - 1));
                                periodRecord2.setCycle(PrefUtils.getCycle());
                                periodRecord2.setDuration(PrefUtils.getDuration());
                                initViewPager();
                                EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                                EventBus.getDefault().post(new LogRefreshEvent());
                            } else {
                                PeriodRecord last = mPassedPeriods.last();
                                // When the selected day is after the latest end, the records after
                                // the latest period are dropped; unlike REMOVE, i must exceed
                                // index, so the latest period itself is kept.
                                if (mSelectedDate.after(last.getEnd_on())) {
                                    //在最后一天之后,把后面的predict删除
                                    int index = getDeleteIndex(last);
                                    for (int i = mAllPeriods.size() - 1; i >= 0; i--) {
                                        if (i > index) {
                                            mAllPeriods.get(i).deleteFromRealm();
                                        }
                                    }
                                    PeriodRecord periodRecord2 = getRealm().createObject(PeriodRecord.class);
                                    periodRecord2.setId(UUID.randomUUID().toString());
                                    periodRecord2.setStart_on(mSelectedDate);
                                    periodRecord2.setConfirm(true);
                                    periodRecord2.setEnd_on(DateFormatUtils.getDay(mSelectedDate, PrefUtils.getDuration() - 1));
                                    periodRecord2.setCycle(PrefUtils.getCycle());
                                    periodRecord2.setDuration(PrefUtils.getDuration());
                                } else {
                                    // When the selected day is before the latest end, all
                                    // predicted periods are deleted and the new period is inserted
                                    // among the confirmed ones.
                                    PeriodUtil.getPredictPeroid().deleteAllFromRealm();
                                    PeriodRecord periodRecord2 = getRealm().createObject(PeriodRecord.class);
                                    periodRecord2.setId(UUID.randomUUID().toString());
                                    periodRecord2.setStart_on(mSelectedDate);
                                    periodRecord2.setConfirm(true);
                                    periodRecord2.setEnd_on(DateFormatUtils.getDay(mSelectedDate, PrefUtils.getDuration() - 1));
                                    periodRecord2.setCycle(PrefUtils.getCycle());
                                    periodRecord2.setDuration(PrefUtils.getDuration());
                                    initViewPager();
                                    EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                                    EventBus.getDefault().post(new LogRefreshEvent());
                                }
                            }
                        }
                    });

                    //重新计算全部cycle
                    mAllPeriods = PeriodUtil.getAllPeroid();
                    // mPassedPeriods keeps its earlier value when the reload finds no records.
                    if (!DataUtils.isEmpty(mAllPeriods)) {
                        mPassedPeriods = PeriodUtil.getConfirmPeroidFromAll(mAllPeriods);
                    }
                    // Predictions are rebuilt from the latest confirmed period.
                    PeriodUtil.predictPeriod(mPassedPeriods.get(mPassedPeriods.size() - 1));
                    // Finds the new record by its start date so that its neighbours can be
                    // located.
                    PeriodRecord currentPeroid = mPassedPeriods.where().equalTo("start_on", mSelectedDate).findFirst();

                    // Only the new record and the one before it get new cycles. A new latest
                    // record keeps the preferred cycle it was created with.
                    if (mPassedPeriods.size() > 1) {
                        for (int i = 0; i < mPassedPeriods.size(); i++) {
                            if (TextUtils.equals(currentPeroid.getId(), mPassedPeriods.get(i).getId())) {
                                getRealm().beginTransaction();
                                PeriodRecord record = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i));
                                // As the first record, only its own cycle, measured to the next
                                // start, changes.
                                if (i == 0) {
                                    record.setCycle(DateFormatUtils.differentDays(record.getStart_on(), mPassedPeriods.get(i + 1).getStart_on()));
                                } else {
                                    PeriodRecord record1 = getRealm().copyToRealmOrUpdate(mPassedPeriods.get(i - 1));
                                    record1.setCycle(DateFormatUtils.differentDays(record1.getStart_on(), mPassedPeriods.get(i).getStart_on()));
                                    // Only a record that is not the last has a successor to
                                    // measure to.
                                    if (mPassedPeriods.size() > i + 1) {
                                        record.setCycle(DateFormatUtils.differentDays(record.getStart_on(), mPassedPeriods.get(i + 1).getStart_on()));
                                    }
                                }
                                getRealm().commitTransaction();
                            }
                        }
                    }
                    initViewPager();
                    EventBus.getDefault().post(new HomeCalendarRefreshEvent());
                    EventBus.getDefault().post(new LogRefreshEvent());

                    break;
                }
                // Reached when actionType matches none of the cases above, OTHER for example.
                break;
            default:
                break;
        }
    }


    //清除经期内note的pain和flow，都没有了则删除note
    private void clearFlowAndPain(Date start, Date end) {
        // Both bounds are inclusive, so the first and last days of the range are cleared too.
        RealmResults<Note> recordOn = getRealm().where(Note.class).greaterThanOrEqualTo("record_on", start).
                lessThanOrEqualTo("record_on", end).findAll();
        if (recordOn.isValid()) {
            for (Note n:recordOn) {
                getRealm().beginTransaction();
                Note note = getRealm().copyToRealmOrUpdate(n);
                note.setFlow("");
                note.setPainful("");

                // A note with nothing left is deleted rather than kept empty.
                if (note.isNone()) {
                    note.deleteFromRealm();
                }
                getRealm().commitTransaction();
            }
        }
    }

    /**
     * Returns the position in mAllPeriods of the record with last's id, or -1 when none matches;
     * because the loop never stops early, the later of any duplicates wins.
     */
    private int getDeleteIndex(PeriodRecord last) {
        int index = -1;
        for (int i = 0; i < mAllPeriods.size(); i++) {
            PeriodRecord periodRecord = mAllPeriods.get(i);
            if (TextUtils.equals(periodRecord.getId(), last.getId())) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Fills the view fields before onViewCreated calls init.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init touches the bound views, so it runs only once the layout exists.
        init();
    }

    /**
     * 初始化 note 数据和 ViewPager
     */
    public void init() {
        // The emoji map must be filled before any NoteEvent is turned into note items.
        initNoteData();
        initViewPager();
    }

    /**
     * 设置 ViewPager 的当前位置
     *
     * @param dateString 年-月
     */
    public void setCurrentItem(String dateString) {
        // Starts at today's page and adds the offset getMonthOffset returns for dateString; an
        // empty string stays at 25.
        mCurrentPosition = 25;
        if (!TextUtils.isEmpty(dateString)) {
            Date date = DateFormatUtils.string2date(dateString, DateFormatUtils.YYYY_MM);
            int monthOffset = DateFormatUtils.getMonthOffset(mToday, date);
            mCurrentPosition = mCurrentPosition + monthOffset;
        }
        // The selection resets to today even when another month is shown.
        mSelectedDate = mToday;
        mViewpager.setCurrentItem(mCurrentPosition, true);
        setDefaultSelect();
    }

    /**
     * 设置 Title 的显示内容
     *
     * @param position ViewPager 的当前位置
     */
    private void initTitle(int position) {
        String month = getCurrentMonth(position);
        LogUtils.d("当前月份是：" + month);
        mTvMonth.setText(TextUtils.isEmpty(month) ? "" : month);
    }

    /**
     * 获取 ViewPager 当前位置显示的月份
     *
     * @param position ViewPager 当期的位置
     * @return 当前月份的年月字符串
     */
    private String getCurrentMonth(int position) {
        // offset is the page's distance from page 25 and is passed to getMonth; page 25 uses the
        // current date directly.
        int offset = position - 25;
        // A new Date on every call, not mToday.
        Date currentDate = new Date();
        if (offset != 0) {
            currentDate = DateFormatUtils.getMonth(currentDate, offset);
        }
        return DateFormatUtils.getYearMonth(currentDate);
    }

    /**
     * 设置 ViewPager 的 adapter
     */
    private void initViewPager() {
        // The loading indicator is dismissed in the page listener's delayed task.
        showLoading();
        mAllPeriods = PeriodUtil.getAllPeroid();
        if (!DataUtils.isEmpty(mAllPeriods)) {
            mPassedPeriods = PeriodUtil.getConfirmPeroidFromAll(mAllPeriods);
        }
        // The first call creates the adapter and the page listener; later calls only notify the
        // adapter.
        if (mMonthPagerAdapter == null) {
            mMonthPagerAdapter = new MonthPagerAdapter(getChildFragmentManager());
            mViewpager.setAdapter(mMonthPagerAdapter);
            mPageChangeListener = new OnViewPageChangeListener();
            mViewpager.addOnPageChangeListener(mPageChangeListener);
        } else {
            mMonthPagerAdapter.notifyDataSetChanged();
        }
        // Returns to the remembered page and runs the selection again, because setCurrentItem on
        // the page already shown does not fire onPageSelected.
        mViewpager.setCurrentItem(mCurrentPosition, true);
        setDefaultSelect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 设置默认选中的日期
     */
    private void setDefaultSelect() {
        // Calls the page listener directly after 50 ms so the selected date reaches the current
        // month even when the page did not change; initViewPager must already have created
        // mPageChangeListener.
        mViewpager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPageChangeListener.onPageSelected(mViewpager.getCurrentItem());
            }
        }, 50);
    }

    /**
     * 收到外界通知时刷新日历
     *
     * @param calendarRefreshEvent 日历刷新的 event
     */
    @Subscribe
    public void onCalendarRefreshEvent(CalendarRefreshEvent calendarRefreshEvent) {
        // After onDestroyView unbinds, mViewpager is null while the fragment is still registered,
        // so the refresh is skipped then.
        if (calendarRefreshEvent != null && mViewpager != null) {
            initViewPager();
        }
    }

    @Subscribe
    public void onEvent(DefaultSelectEvent defaultSelectEvent) {
        // Only a request carrying the page now shown triggers the default selection again.
        if (defaultSelectEvent != null && defaultSelectEvent.getPosition() == mCurrentPosition) {
            setDefaultSelect();
        }
    }

    @Subscribe
    public void onNoteEvent(NoteEvent noteEvent) {
        if (noteEvent != null) {
            initNoteView(noteEvent);
        }
    }

    @Subscribe
    public void onNoteClickEvent(NoteClickEvent noteClickEvent) {
        if (noteClickEvent != null) {
            // The same navigation as tapping the note area; it needs mCard to be set.
            AddNoteActivity.start(getActivity(), DateFormatUtils.date2string(mSelectedDate), mCurrentPosition, mCard.isInPeroid, mItemList);
        }
    }

    private void initNoteView(NoteEvent noteEvent) {
        mSelectedDate = noteEvent.getDate();
        // Future days hide the record panel and show the after-today layout; mCard and the note
        // list keep their earlier values.
        if (mSelectedDate.after(mToday)) {
            mLlAfterToday.setVisibility(View.VISIBLE);
            mSvRecord.setVisibility(View.GONE);
        } else {//日期文字
            mTvDate.setText(DateFormatUtils.getDateString(mSelectedDate));

            // A negative value hides the cycle line; otherwise the 0-based day is shown counting
            // from 1.
            int num = PeriodUtil.getDayOfCycle(mSelectedDate);
            if (num >= 0) {
                mTvCycle.setText(String.format(getResources().getString(R.string.calendar_cycle_day), num + 1));
                mTvCycle.setVisibility(View.VISIBLE);
            } else {
                mTvCycle.setVisibility(View.GONE);
            }

            //控制button的文字和显示隐藏
            mCard = noteEvent.getCardModel();
            if (mCard.actionType == CalCard.action_type.REMOVE.ordinal()) {
                mBtnAction.setText(getResources().getText(R.string.action_remove));
            } else if (mCard.actionType == CalCard.action_type.REDUCE.ordinal()) {
                mBtnAction.setText(getResources().getText(R.string.action_reduce));
            } else if (mCard.actionType == CalCard.action_type.EXTEND.ordinal()) {
                mBtnAction.setText(getResources().getText(R.string.action_extend));
            } else if (mCard.actionType == CalCard.action_type.ADD.ordinal()
                    || mCard.actionType == CalCard.action_type.ADD_FORWARD.ordinal()
                    || mCard.actionType == CalCard.action_type.ADD_ERROR.ordinal()) {
                mBtnAction.setText(getResources().getText(R.string.action_add));
            }
            // OTHER or -1 hides the button; every other type shows it with the label chosen above.
            if (mCard.actionType == CalCard.action_type.OTHER.ordinal() || mCard.actionType == -1) {
                mBtnAction.setVisibility(View.GONE);
            } else {
                mBtnAction.setVisibility(View.VISIBLE);
            }

            mSvRecord.setVisibility(View.VISIBLE);
            mLlAfterToday.setVisibility(View.GONE);

            //note显示
            if (noteEvent.getNote() != null) {
                LogUtils.d(noteEvent.getNote().toString());
                // Refills mItemList in place. Numbers missing from mMap leave null entries, which
                // are skipped when views are built but still counted in the title.
                getNoteItemList(noteEvent.getNote(), mItemList);
                if (!DataUtils.isEmpty(mItemList)) {
                    mHsContent.setVisibility(View.VISIBLE);
                    mTvNoteNone.setVisibility(View.GONE);
                    mTvNoteTitle.setText(String.format(getString(R.string.calendar_note_title_s), mItemList.size()));
                    mTvEdit.setText(getString(R.string.calendar_edit_note));
                    mLlContent.removeAllViews();
                    for (int i = 0; i < mItemList.size(); i++) {
                        NoteItem noteItem = mItemList.get(i);
                        if (noteItem != null) {
                            mLlContent.addView(getView(noteItem));
                        }
                    }
                    // Replaces the binder's debounced listener on every refresh, with its own
                    // fast-click check.
                    mRlcontent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ViewUtils.isFastDoubleClick()) {
                                AddNoteActivity.start(getActivity(), DateFormatUtils.date2string(mSelectedDate), mCurrentPosition, mCard.isInPeroid, mItemList);
                            }
                        }
                    });
                } else {
                    mHsContent.setVisibility(View.GONE);
                    mTvNoteNone.setVisibility(View.VISIBLE);
                    mTvEdit.setText(getString(R.string.calendar_add_note));
                    mTvNoteTitle.setText(getString(R.string.calendar_note_title));
                }
            } else {
                // With no note, the list is cleared so the editor opens empty.
                mItemList.clear();
                mTvEdit.setText(getString(R.string.calendar_add_note));
                mTvNoteTitle.setText(getString(R.string.calendar_note_title));
                mHsContent.setVisibility(View.GONE);
                mTvNoteNone.setVisibility(View.VISIBLE);
            }
        }
    }

    private View getView(NoteItem noteItem) {
        // Inflated without a parent so it can then be added to mLlContent.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_emoji_list_small, null);
        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);

        // The item's image name is resolved to a drawable id.
        ImageLoader.loadAvatar(ViewUtils.getDrawableIdByName(noteItem.getImage()), iv_avatar);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each icon opens the editor for the whole day, not for its own item alone.
                AddNoteActivity.start(getActivity(), DateFormatUtils.date2string(mSelectedDate), mCurrentPosition, mCard.isInPeroid, mItemList);
            }
        });
        return view;
    }

    /**
     * Items are added in the order flow, pain, sex, moods, then symptoms. Moods and symptoms hold
     * comma-separated numbers, so "3,7" adds two items. A null list argument gets a fresh list
     * that only the return value carries.
     */
    private List<NoteItem> getNoteItemList(Note note, List<NoteItem> noteItems) {
        if (noteItems == null) {
            noteItems = new ArrayList<>();
        } else {
            noteItems.clear();
        }
        String flow = note.getFlow();
        if (!TextUtils.isEmpty(flow)) {
            noteItems.add(mMap.get(flow));
        }

        String painfull = note.getPainful();
        if (!TextUtils.isEmpty(painfull)) {
            noteItems.add(mMap.get(painfull));
        }

        String sex = note.getSex();
        if (!TextUtils.isEmpty(sex)) {
            noteItems.add(mMap.get(sex));
        }

        String mood = note.getMood();
        if (!TextUtils.isEmpty(mood)) {
            if (mood.contains(",")) {
                String[] moods = mood.split(",");
                for (String s : moods) {
                    noteItems.add(mMap.get(s));
                }
            } else {
                noteItems.add(mMap.get(mood));
            }
        }

        String symptom = note.getSymptom();
        if (!TextUtils.isEmpty(symptom)) {
            if (symptom.contains(",")) {
                String[] symptoms = symptom.split(",");
                for (String s:symptoms){
                    noteItems.add(mMap.get(s));
                }
            } else {
                noteItems.add(mMap.get(symptom));
            }
        }

        return noteItems;
    }

    private void initNoteData() {
        // Flattens every category's items into one map keyed by number; a repeated number
        // overwrites the earlier item.
        String json = AssetUtils.readStringFromFile(getActivity(), "emoji.json");
        List<NoteCategory> noteCategories = GsonUtils.parseList(json, NoteCategory.class);
        if (!DataUtils.isEmpty(noteCategories)) {
            for (NoteCategory category : noteCategories) {
                if (!DataUtils.isEmpty(category.getDatas())) {
                    for (NoteItem n : category.getDatas()) {
                        mMap.put(n.getNumber(), n);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, matching registration in onCreate, so events still reach the
        // fragment while its view is torn down; the calendar refresh skips while there is none.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered as the fragment is created, before its view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Records the shown page and updates the title, then after 300 ms passes the selected date to
     * that page's month fragment.
     */
    class OnViewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(final int position) {
            super.onPageSelected(position);
            mCurrentPosition = position;
            initTitle(position);
            // Runs 300 ms later on this thread's looper; getFragment may still return null, which
            // the check below handles.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    if (mMonthPagerAdapter != null) {
                        // Selection state is reset first, then the current page's fragment gets
                        // the selected date, its selected position and a data reload, in that
                        // order.
                        mMonthPagerAdapter.resetFragmentSelectState();
                        mCurrentMonthFragment = mMonthPagerAdapter.getFragment(position);
                        if (mCurrentMonthFragment != null && mCurrentMonthFragment.getAdapter() != null) {
                            mCurrentMonthFragment.getAdapter().setDefaultSelectDate(mSelectedDate);
                            mCurrentMonthFragment.setSelectPosition(mCurrentMonthFragment.getAdapter().getCurrentSelected());
                            mCurrentMonthFragment.initData();
                        }
                    }
                }
            }, 300);
        }
    }
}
