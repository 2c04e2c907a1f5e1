/*
 * Binds CycleFragment's wheel picker into mWheelCycle and clears that field on unbind.
 * CycleFragment calls unbind from onDestroyView.
 */
package com.dalvonix.period.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvonix.period.R;

public class CycleFragment$$ViewBinder<T extends com.dalvonix.period.fragment.CycleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_cycle, "field 'mWheelCycle'");
    target.mWheelCycle = finder.castView(view, R.id.wheel_cycle, "field 'mWheelCycle'");
  }

  /**
   * Clearing the field drops the reference to the destroyed view.
   */
  @Override public void unbind(T target) {
    target.mWheelCycle = null;
  }
}
