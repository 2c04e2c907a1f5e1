/*
 * Drives the note editor opened from the Calendar tab and checks what it offers, what it stores
 * through PeriodUtil and what the Calendar shows afterwards. Each test starts the main screen,
 * opens the Calendar, and reaches the editor by a tap that is expected to start AddNoteActivity.
 * It then picks items with tapEmoji, reads or trims the chosen list with chosen and delete, and
 * saves. The editor shows five tabs on a period day and three outside one, so the tab index that
 * reaches a category differs between the two tests.
 */
package com.dalvonix.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvonix.period.adapter.BaseFragmentPagerAdapter;
import com.dalvonix.period.fragment.CalendarFragment;
import com.dalvonix.period.model.Note;
import com.dalvonix.period.util.PeriodUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A tall screen, so the list of chosen items shows all its rows.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class AddNoteActivityTest extends AppTestCase {
    /**
     * Tab indices in the five-tab editor shown for a period day; in the three-tab editor Mood sits
     * at index 1, which is why the second test passes 1 instead of MOOD.
     */
    private static final int FLOW = 0;
    private static final int MOOD = 3;
    private static final int SYMPTOM = 4;

    @Test
    public void itemsPickedForAPeriodDayAreStoredAndShownOnTheCalendar() {
        // A confirmed five-day period from day -2 to day 2 makes day -1 a period day, and the tab
        // assertion below expects Flow and Pain to be offered then.
        storePeriod(day(-2), 5, true);
        MainActivity main = startMain();
        CalendarFragment calendar = openCalendar(main);
        // selectDay taps only when the day is not already selected; the extra tap on the now
        // selected cell is the one expected to start the editor.
        selectDay(calendar, day(-1));
        click(cell(calendar, day(-1)));
        AddNoteActivity editor = startNext(main, AddNoteActivity.class);
        assertEquals(Arrays.asList("Flow", "Pain", "Sex", "Mood", "Symptom"), tabNames(editor));

        tapEmoji(editor, FLOW, 0);
        tapEmoji(editor, FLOW, 1);
        tapEmoji(editor, MOOD, 0);
        tapEmoji(editor, MOOD, 1);
        tapEmoji(editor, SYMPTOM, 0);
        tapEmoji(editor, SYMPTOM, 1);
        // Two Flow taps leave a single Flow entry, Medium, while Mood and Symptom each keep both
        // picks, listed in tab order.
        assertEquals(Arrays.asList("Medium", "Happy", "Calm", "Cramps", "Headache"), chosen(editor));
        delete(editor, "Happy");
        assertEquals(Arrays.asList("Medium", "Calm", "Cramps", "Headache"), chosen(editor));
        click(editor.findViewById(R.id.btn_save));

        // The fields are compared as raw stored strings: the two symptoms are joined by a comma,
        // and the mood holds only Calm's value because Happy was deleted (the second test shows
        // Happy stored as 401).
        Note note = PeriodUtil.getNoteByDate(day(-1));
        assertEquals("102", note.getFlow());
        assertEquals("402", note.getMood());
        assertEquals("501,502", note.getSymptom());
        // After the save the cell's note icon shows, and the Calendar's note area is expected to
        // hold four child views, the same count as the items kept.
        assertEquals(View.VISIBLE, cell(calendar, day(-1)).findViewById(R.id.iv_note).getVisibility());
        assertEquals(4, ((LinearLayout) calendar.getView().findViewById(R.id.ll_content)).getChildCount());
    }

    /**
     * Runs on today with no stored period, so the editor offers no Flow or Pain tab.
     */
    @Test
    public void outsideAPeriodFlowAndPainAreNotOfferedAndAnEmptySaveLeavesNoNote() {
        MainActivity main = startMain();
        CalendarFragment calendar = openCalendar(main);
        // No day is picked first, and every note lookup below uses day(0), so this button is
        // expected to edit today.
        View edit = calendar.getView().findViewById(R.id.tv_edit);
        click(edit);
        AddNoteActivity editor = startNext(main, AddNoteActivity.class);
        assertEquals(Arrays.asList("Sex", "Mood", "Symptom"), tabNames(editor));
        // Saving with nothing chosen must not create a note.
        click(editor.findViewById(R.id.btn_save));
        assertNull(PeriodUtil.getNoteByDate(day(0)));

        click(edit);
        editor = startNext(main, AddNoteActivity.class);
        // Index 1 is Mood in the three-tab editor; its first emoji is the one the chosen list
        // names Happy.
        tapEmoji(editor, 1, 0);
        click(editor.findViewById(R.id.btn_save));
        assertEquals("401", PeriodUtil.getNoteByDate(day(0)).getMood());

        // Emptying a stored note and saving removes it.
        click(edit);
        editor = startNext(main, AddNoteActivity.class);
        // Reopening the editor on a day with a note lists the stored items again.
        assertEquals(Arrays.asList("Happy"), chosen(editor));
        delete(editor, "Happy");
        click(editor.findViewById(R.id.btn_save));
        assertNull(PeriodUtil.getNoteByDate(day(0)));
        // Once the note is gone, the cell hides its note icon and the empty-notes text shows.
        assertEquals(View.GONE, cell(calendar, day(0)).findViewById(R.id.iv_note).getVisibility());
        assertEquals(View.VISIBLE, calendar.getView().findViewById(R.id.tv_note_none).getVisibility());
    }

    /**
     * Reads the tab captions in display order from the editor's TabLayout field.
     */
    private static List<String> tabNames(AddNoteActivity editor) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < editor.mTabs.getTabCount(); i++) {
            names.add(editor.mTabs.getTabAt(i).getText().toString());
        }
        return names;
    }

    /**
     * Opens the category tab and taps the emoji at the index of its first grid page.
     */
    private static void tapEmoji(AddNoteActivity editor, int tab, int index) {
        // Selecting the tab and idling lets the outer pager settle before the category fragment's
        // view is read.
        editor.mTabs.getTabAt(tab).select();
        idle(1000);
        // Two pager levels: the outer adapter yields the category fragment, whose own ViewPager
        // holds the emoji grid pages. Only page 0 is reached, so the index must be one of that
        // grid's laid-out children.
        BaseFragmentPagerAdapter categories = (BaseFragmentPagerAdapter) editor.mViewpager.getAdapter();
        ViewPager pages = (ViewPager) categories.getItem(tab).getView().findViewById(R.id.viewpager);
        GridView grid = (GridView) ((BaseFragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.gv_emoji);
        // performItemClick runs the grid's item listener as a real tap does; both position and id
        // get the index.
        grid.performItemClick(grid.getChildAt(index), index, index);
        idle(1000);
    }

    /**
     * getChildCount covers only rows the ListView has laid out, so a row scrolled off screen would
     * be missed.
     */
    private static List<String> chosen(AddNoteActivity editor) {
        ListView list = editor.mLvNote;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Taps the delete icon of the first laid-out row with that name, and fails the test when no
     * row matches.
     */
    private static void delete(AddNoteActivity editor, String name) {
        ListView list = editor.mLvNote;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                click(row.findViewById(R.id.iv_delete));
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }
}
