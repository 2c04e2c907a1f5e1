/*
 * Binds DateSelectFragment's title and date list into its fields, and sends taps on the OK button
 * to its onClick.
 */
package com.dalvonix.period.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvonix.period.R;

public class DateSelectFragment$$ViewBinder<T extends com.dalvonix.period.fragment.DateSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_date, "field 'mLvDate'");
    target.mLvDate = finder.castView(view, R.id.lv_date, "field 'mLvDate'");
    // The OK button gets no field, only a debouncing click listener, so a quick double tap reports
    // the date once.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLvDate = null;
  }
}
