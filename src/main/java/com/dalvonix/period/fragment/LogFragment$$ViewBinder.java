/*
 * Copies the two average text views and the row container of a LogFragment layout into its fields
 * and clears them again. bind fails through ButterKnife when a required id is absent and casts
 * each view to its field type. unbind nulls the same three fields.
 */
package com.dalvonix.period.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvonix.period.R;

public class LogFragment$$ViewBinder<T extends com.dalvonix.period.fragment.LogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ave_cycle, "field 'mTvAveCycle'");
    target.mTvAveCycle = finder.castView(view, R.id.tv_ave_cycle, "field 'mTvAveCycle'");
    view = finder.findRequiredView(source, R.id.tv_ave_duration, "field 'mTvAveDuration'");
    target.mTvAveDuration = finder.castView(view, R.id.tv_ave_duration, "field 'mTvAveDuration'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
  }

  @Override public void unbind(T target) {
    target.mTvAveCycle = null;
    target.mTvAveDuration = null;
    target.mLlContent = null;
  }
}
