/*
 * Wires AddNoteActivity's tab strip, pager and note list into its fields, and routes taps on the
 * save button to its onClick. Views are looked up in the source passed to bind, and unbind nulls
 * the three fields.
 */
package com.dalvonix.period;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AddNoteActivity$$ViewBinder<T extends AddNoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.lv_note, "field 'mLvNote'");
    target.mLvNote = finder.castView(view, R.id.lv_note, "field 'mLvNote'");
    // The save button gets no field, only a listener; the debouncing listener drops repeated taps
    // that arrive before the first is handled, so one tap saves once.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listener is left on the button; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTabs = null;
    target.mViewpager = null;
    target.mLvNote = null;
  }
}
