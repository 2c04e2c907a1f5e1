/*
 * Edits the notes of one day. The calendar passes the date, its grid position, whether the day
 * lies in a period and the items already noted. Emoji categories from emoji.json become tabs, and
 * EventBus delivers taps and deletions into mItems, shown through mEmojiEditAdapter. Saving sorts
 * mItems by category into a Note, stores or deletes it in Realm, and posts the position back so
 * the calendar reselects the day. The activity is registered with EventBus from onCreate until
 * onDestroy.
 */
package com.dalvonix.period;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.dalvonix.period.adapter.BaseFragmentPagerAdapter;
import com.dalvonix.period.adapter.EmojiEditAdapter;
import com.dalvonix.period.event.DefaultSelectEvent;
import com.dalvonix.period.event.NoteDeleteEvent;
import com.dalvonix.period.fragment.EmojiCategoryFragment;
import com.dalvonix.period.model.Note;
import com.dalvonix.period.model.NoteCategory;
import com.dalvonix.period.model.NoteItem;
import com.dalvonix.period.util.AssetUtils;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.FlurryEvent;
import com.dalvonix.period.util.GsonUtils;
import com.dalvonix.period.util.PeriodUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Note editor of one day: the emoji categories as tabs, the chosen items below; saving stores the
 * day's Note and tells the calendar page to select the day again.
 */
public class AddNoteActivity extends ToolbarActivity {
    /**
     * Intent extra keys that start() writes and onCreate reads back; the two must use the same
     * key.
     */
    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_IN_PEROID = "isInPeroid";
    private static final String EXTRA_ITEMS = "items";
    /**
     * Category numbers of emoji.json, each filling its own Note field.
     */
    private static final String FLOW = "1";
    private static final String PAIN = "2";
    private static final String SEX = "3";
    private static final String MOOD = "4";
    private static final String SYMPTOM = "5";

    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.lv_note)
    ListView mLvNote;

    /**
     * Day being edited, as the string start() received; string2date turns it into the Note's date
     * when saving.
     */
    private String mDate;
    /**
     * Grid position of the day in the calendar, 0 if missing; it is only echoed back in
     * DefaultSelectEvent.
     */
    private int mPosition;
    /**
     * Items chosen so far, in the order they were added; the list adapter shows this same list, so
     * each change is followed by notifyDataSetChanged.
     */
    private ArrayList<NoteItem> mItems = new ArrayList<>();
    /**
     * Category of each item number.
     */
    private Map<String, NoteCategory> mCategories = new HashMap<>();
    private BaseFragmentPagerAdapter mPagerAdapter;
    private EmojiEditAdapter mEmojiEditAdapter;

    /**
     * items may contain nulls; onCreate skips them.
     */
    public static void start(Context context, String date, int position, boolean isInPeroid, ArrayList<NoteItem> items) {
        Intent starter = new Intent(context, AddNoteActivity.class);
        starter.putExtra(EXTRA_DATE, date);
        starter.putExtra(EXTRA_POSITION, position);
        starter.putExtra(EXTRA_IN_PEROID, isInPeroid);
        starter.putExtra(EXTRA_ITEMS, items);
        context.startActivity(starter);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_note;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before the pages exist, so taps from the emoji fragments are never missed;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mDate = getIntent().getStringExtra(EXTRA_DATE);
        mPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        setTitle(DateFormatUtils.getAddNoteDateString(DateFormatUtils.string2date(mDate)));
        // The calendar's list holds null for numbers it does not know.
        for (NoteItem item : (List<NoteItem>) getIntent().getSerializableExtra(EXTRA_ITEMS)) {
            if (item != null) {
                mItems.add(item);
            }
        }
        // Categories are built after mItems is filled, and mCategories must be complete before any
        // tap or save looks an item up.
        initCategories(getIntent().getBooleanExtra(EXTRA_IN_PEROID, false));
        mEmojiEditAdapter = new EmojiEditAdapter(this, mItems);
        mLvNote.setAdapter(mEmojiEditAdapter);
        FlurryAgent.logEvent(FlurryEvent.NOTE_PAGE);
    }

    private void initCategories(boolean isInPeroid) {
        // All categories come from one parse, so every item number maps to the same NoteCategory
        // object, which lets onEvent compare categories with ==.
        List<NoteCategory> categories = GsonUtils.parseList(AssetUtils.readStringFromFile(this, "emoji.json"), NoteCategory.class);
        mPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
        for (NoteCategory category : categories) {
            for (NoteItem item : category.getDatas()) {
                // Numbers of hidden categories are mapped too, so saved items of a category hidden
                // on this day still resolve when saving.
                mCategories.put(item.getNumber(), category);
            }
            // Flow and pain are offered only on a day inside a period.
            if (!category.isIn_peroid() || isInPeroid) {
                // The flag is true only for the first page added, because getCount() is still 0
                // then.
                mPagerAdapter.addFragment(EmojiCategoryFragment.newInstance(category.getDatas(), mPagerAdapter.getCount() == 0), category.getName());
            }
        }
        mViewpager.setAdapter(mPagerAdapter);
        // Keeps every category page alive once created, so swiping between tabs does not destroy
        // and rebuild a page.
        mViewpager.setOffscreenPageLimit(mPagerAdapter.getCount());
        mTabs.setupWithViewPager(mViewpager);
        // Only the first category loads at once, the others when their tab is first shown.
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getItem returns the instance stored by addFragment, so the first-load state
                // checked here belongs to that page.
                EmojiCategoryFragment fragment = (EmojiCategoryFragment) mPagerAdapter.getItem(position);
                if (fragment.isFirstLoad()) {
                    fragment.load();
                }
            }
        });
    }

    /**
     * A tapped emoji: a single-choice category keeps only the newest of its items.
     */
    @Subscribe
    public void onEvent(NoteItem noteItem) {
        // isSelect_type() false marks a single-choice category.
        NoteCategory category = mCategories.get(noteItem.getNumber());
        // Walks from the end so that removing index i does not shift the entries still to be
        // visited.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            NoteItem item = mItems.get(i);
            if (TextUtils.equals(item.getNumber(), noteItem.getNumber())) {
                // A number already chosen is not added twice, and the list is left as it was.
                return;
            }
            // For a single-choice category, any other item of that category is removed; for
            // example, with flow item A chosen, tapping flow item B removes A and then appends B.
            if (!category.isSelect_type() && mCategories.get(item.getNumber()) == category) {
                mItems.remove(i);
            }
        }
        mItems.add(noteItem);
        mEmojiEditAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(NoteDeleteEvent noteDeleteEvent) {
        // NoteItem does not override equals, so this removes the very instance held in mItems; the
        // event must carry that instance.
        mItems.remove(noteDeleteEvent.getNoteItem());
        mEmojiEditAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_save)
    public void onClick(View view) {
        FlurryAgent.logEvent(FlurryEvent.NOTE_SAVE_BUTTON);
        // The Note's record date and its time field both come from the same parsed date.
        final Date recordOn = DateFormatUtils.string2date(mDate);
        final Note note = new Note();
        note.setRecord_on(recordOn);
        note.setTime(recordOn.getTime());
        for (NoteItem item : mItems) {
            String number = item.getNumber();
            // Every item in mItems must have a number found in mCategories; the category's own
            // number picks the Note field.
            switch (mCategories.get(number).getNumber()) {
                case FLOW:
                    // Flow, pain and sex hold one number each, which the single-choice rule in
                    // onEvent keeps unique.
                    note.setFlow(number);
                    break;
                case PAIN:
                    note.setPainful(number);
                    break;
                case SEX:
                    note.setSex(number);
                    break;
                case MOOD:
                    // Mood and symptom may hold several items, so their numbers are joined with
                    // commas in list order.
                    note.setMood(join(note.getMood(), number));
                    break;
                case SYMPTOM:
                    note.setSymptom(join(note.getSymptom(), number));
                    break;
            }
        }
        // The lookup and the write or delete run in one transaction.
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Note saved = PeriodUtil.getNoteByDate(recordOn);
                // A note with nothing to store is not written; instead any record already saved
                // for that day is deleted, so clearing every item removes the day's note.
                if (!note.isNone()) {
                    // copyToRealmOrUpdate overwrites the stored object that has the same primary
                    // key, so a second save replaces the first.
                    realm.copyToRealmOrUpdate(note);
                } else if (saved != null) {
                    saved.deleteFromRealm();
                }
            }
        });
        // Tells the calendar which grid position to select again so it can show the updated day.
        EventBus.getDefault().post(new DefaultSelectEvent().setPosition(mPosition));
        finish();
    }

    /**
     * Example: join(null, "7") gives "7", then join("7", "9") gives "7,9"; an empty or null list
     * starts fresh.
     */
    private static String join(String numbers, String number) {
        return TextUtils.isEmpty(numbers) ? number : numbers + "," + number;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
