/*
 * Shows one category of emoji as swipeable pages. The item list is split into groups of eight,
 * each group becomes an EmojiListFragment page in a ViewPager, and a circle indicator tracks the
 * current page. Loading runs in onActivityCreated if the instance was created with isLoad true;
 * otherwise an outside caller runs load later.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvonix.period.R;
import com.dalvonix.period.adapter.BaseFragmentPagerAdapter;
import com.dalvonix.period.model.NoteItem;
import com.dalvonix.period.util.CollectionGroupUtil;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class EmojiCategoryFragment extends BaseFragment {
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.indicator)
    CircleIndicator mIndicator;
    private BaseFragmentPagerAdapter mBaseFragmentPagerAdapter;
    private List<NoteItem> mNoteItems;
    /**
     * Cleared by load, so a caller can check isFirstLoad and load only once.
     */
    private boolean isFirstLoad = true;
    private boolean isLoad = false;

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }

    public static EmojiCategoryFragment newInstance(List<NoteItem> noteItems,boolean isLoad) {
        EmojiCategoryFragment fragment = new EmojiCategoryFragment();
        fragment.isLoad = isLoad;
        fragment.mNoteItems = noteItems;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_category, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound by this point, so load can touch the pager; a false flag leaves loading
        // to an outside call.
        if(isLoad){
            load();
        }
    }

    public void load(){
        isFirstLoad = false;
        // eight emoji per page
        List<List<NoteItem> > noteLists = CollectionGroupUtil.groupListByQuantity(mNoteItems,8);
        initFragments(noteLists);
    }

    private void initFragments(List<List<NoteItem> > noteLists) {
        // The child fragment manager is used because the pages live inside this fragment.
        mBaseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager());
        for (int i=0;i<noteLists.size();i++){
            mBaseFragmentPagerAdapter.addFragment(EmojiListFragment.newInstance(noteLists.get(i)), "");
        }
        mViewpager.setAdapter(mBaseFragmentPagerAdapter);
        // Keeps every page alive offscreen, so swiping never recreates an emoji grid.
        mViewpager.setOffscreenPageLimit(mBaseFragmentPagerAdapter.getCount());
        mIndicator.setViewPager(mViewpager);
        // With zero or one page there is nothing to swipe, so the indicator is hidden.
        if(noteLists.size() <= 1){
            mIndicator.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
