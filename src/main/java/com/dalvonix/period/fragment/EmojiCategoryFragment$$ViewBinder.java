/*
 * Wires the views of EmojiCategoryFragment. bind looks up the pager and the circle indicator by id
 * in the source and casts them into the target's fields, failing with the field name if a view is
 * absent. unbind clears both fields so the old view hierarchy is no longer held.
 */
package com.dalvonix.period.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalvonix.period.R;

import me.relex.circleindicator.CircleIndicator;

public class EmojiCategoryFragment$$ViewBinder<T extends EmojiCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mIndicator = null;
  }
}
