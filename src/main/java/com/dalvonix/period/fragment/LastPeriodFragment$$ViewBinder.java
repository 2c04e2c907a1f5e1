/*
 * Copies the four views of a LastPeriodFragment layout into its fields and clears them again. bind
 * looks up each id in the source, fails through ButterKnife when a view is absent, and casts it to
 * the field's type. unbind sets the same fields to null, so the fragment keeps no views once its
 * view is gone.
 */
package com.dalvonix.period.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalvonix.period.R;

public class LastPeriodFragment$$ViewBinder<T extends com.dalvonix.period.fragment.LastPeriodFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_month, "field 'mWheelMonth'");
    target.mWheelMonth = finder.castView(view, R.id.wheel_month, "field 'mWheelMonth'");
    view = finder.findRequiredView(source, R.id.wheel_day, "field 'mWheelDay'");
    target.mWheelDay = finder.castView(view, R.id.wheel_day, "field 'mWheelDay'");
    view = finder.findRequiredView(source, R.id.wheel_year, "field 'mWheelYear'");
    target.mWheelYear = finder.castView(view, R.id.wheel_year, "field 'mWheelYear'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
    target.mTvError = finder.castView(view, R.id.tv_error, "field 'mTvError'");
  }

  @Override public void unbind(T target) {
    target.mWheelMonth = null;
    target.mWheelDay = null;
    target.mWheelYear = null;
    target.mTvError = null;
  }
}
