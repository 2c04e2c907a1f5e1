/*
 * Binds the calendar grid of a MonthFragment layout into its mCalendar field, failing through
 * ButterKnife when the id is absent. unbind nulls the field again.
 */
package com.dalvonix.period.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvonix.period.R;
import com.dalvonix.period.widget.CalendarGridView;

public class MonthFragment$$ViewBinder<T extends com.dalvonix.period.fragment.MonthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendar, "field 'mCalendar'");
    target.mCalendar = finder.castView(view, R.id.calendar, "field 'mCalendar'");
  }

  @Override public void unbind(T target) {
    target.mCalendar = null;
  }
}
