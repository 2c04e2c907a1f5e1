/*
 * Binds DurationFragment's wheel picker into mWheelDuration and clears that field on unbind.
 * DurationFragment calls unbind from onDestroyView.
 */
package com.dalvonix.period.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvonix.period.R;

public class DurationFragment$$ViewBinder<T extends com.dalvonix.period.fragment.DurationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_duration, "field 'mWheelDuration'");
    target.mWheelDuration = finder.castView(view, R.id.wheel_duration, "field 'mWheelDuration'");
  }

  /**
   * Clearing the field drops the reference to the destroyed view.
   */
  @Override public void unbind(T target) {
    target.mWheelDuration = null;
  }
}
