package com.dalvonix.period.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalvonix.period.fragment.MonthFragment;

/**
 * One MonthFragment a page; keeps the pages made so far so the calendar can reach them.
 */
public class MonthPagerAdapter extends FragmentStatePagerAdapter {
    private SparseArray<MonthFragment> mFragments = new SparseArray<>();

    public MonthPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public MonthFragment getItem(int position) {
        // Called only when no fragment exists for the page; a fragment restored from saved state
        // skips this.
        return MonthFragment.newInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a restored fragment rather than a new one from getItem, so
        // record what it returns.
        MonthFragment fragment = (MonthFragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropped here, so getFragment gives null for a page the pager has let go.
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return MonthFragment.NUM_PAGER;
    }

    /**
     * The page's fragment, or null when the page is not made.
     */
    public MonthFragment getFragment(int position) {
        return mFragments.get(position);
    }

    /**
     * Clears the selected day on every page made so far.
     */
    public void resetFragmentSelectState() {
        for (int i = 0; i < mFragments.size(); i++) {
            MonthFragment fragment = mFragments.valueAt(i);
            // -1 means no day is selected.
            fragment.setSelectPosition(-1);
            // A page without an adapter is skipped.
            if (fragment.getAdapter() != null) {
                fragment.getAdapter().setCurrentSelected(-1);
                fragment.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
