/*
 * Backs a ViewPager with a fixed list of fragments and their tab titles, kept in two parallel
 * lists. Pages are added with addFragment before the adapter is given to the pager, whose page
 * count is read from the list size.
 */
package com.dalvonix.period.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the fragments added, in the order they were added.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Runs in step with mFragments, one title per fragment, so getPageTitle(i) names getItem(i).
     */
    private List<String> mTitles = new ArrayList<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance on every call rather than creating a new one;
        // AddNoteActivity relies on this to check a page's load state.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
