/*
 * Wires a SettingsFragment to its inflated layout. bind looks up three required TextViews by id
 * and stores them in the target's fields, then gives five row views a debouncing click listener
 * that forwards to the same target.onClick, which tells the rows apart by view id. unbind clears
 * only the three TextView fields, and the listeners stay on the views. The fields are null until
 * bind has run.
 */
package com.dalvonix.period.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvonix.period.R;

// Generated code from Butter Knife. Do not modify!
public class SettingsFragment$$ViewBinder<T extends com.dalvonix.period.fragment.SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes bind fail instead of leaving the
    // field null; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_period_length, "field 'mTvPeriodLength'");
    target.mTvPeriodLength = finder.castView(view, R.id.tv_period_length, "field 'mTvPeriodLength'");
    view = finder.findRequiredView(source, R.id.tv_cycle_length, "field 'mTvCycleLength'");
    target.mTvCycleLength = finder.castView(view, R.id.tv_cycle_length, "field 'mTvCycleLength'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'mTvAbout'");
    target.mTvAbout = finder.castView(view, R.id.tv_about, "field 'mTvAbout'");
    view = finder.findRequiredView(source, R.id.rl_review, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows too closely after one it has just
    // handled, so a quick double tap opens one popup or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bug, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cycle_length, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_period_length, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled, so the fragment stops holding the views; the listeners
   * set in bind remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvPeriodLength = null;
    target.mTvCycleLength = null;
    target.mTvAbout = null;
  }
}
