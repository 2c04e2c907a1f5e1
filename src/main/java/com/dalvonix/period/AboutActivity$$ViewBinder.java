/*
 * Binds AboutActivity's version label to its mTvVersion field when ButterKnife.bind runs, and
 * clears that field again on unbind.
 */
package com.dalvonix.period;

import android.view.View;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no tv_version view.
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
  }

  @Override public void unbind(T target) {
    target.mTvVersion = null;
  }
}
