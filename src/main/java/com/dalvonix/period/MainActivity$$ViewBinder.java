/*
 * Finds the required view with id view_tabs, casts it and assigns it to MainActivity's viewTabs,
 * failing with the quoted field text if it is missing; unbind drops the reference.
 */
package com.dalvonix.period;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_tabs, "field 'viewTabs'");
    target.viewTabs = finder.castView(view, R.id.view_tabs, "field 'viewTabs'");
  }

  @Override public void unbind(T target) {
    target.viewTabs = null;
  }
}
