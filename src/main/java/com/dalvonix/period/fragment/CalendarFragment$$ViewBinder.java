/*
 * Connects a CalendarFragment's fields and click handling to the views of its inflated layout, in
 * the shape ButterKnife expects of a ViewBinder. bind looks up each id in source through the
 * Finder and casts each view into the matching field of the target. For nine ids it also attaches
 * a DebouncingOnClickListener that forwards to the target's single onClick, which dispatches on
 * the view id. unbind sets the thirteen view fields back to null so the fragment stops referring
 * to views after its layout is gone.
 */
package com.dalvonix.period.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvonix.period.R;

public class CalendarFragment$$ViewBinder<T extends com.dalvonix.period.fragment.CalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each listener is attached to the view held at that moment, so
    // reassigning this variable later leaves earlier listeners where they are.
    View view;
    // findRequiredView treats the id as mandatory, so a layout lacking it makes binding fail; the
    // description string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so rapid taps
    // reach the fragment's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_record, "field 'mSvRecord'");
    target.mSvRecord = finder.castView(view, R.id.sv_record, "field 'mSvRecord'");
    view = finder.findRequiredView(source, R.id.tv_note_title, "field 'mTvNoteTitle'");
    target.mTvNoteTitle = finder.castView(view, R.id.tv_note_title, "field 'mTvNoteTitle'");
    view = finder.findRequiredView(source, R.id.hs_content, "field 'mHsContent' and method 'onClick'");
    target.mHsContent = finder.castView(view, R.id.hs_content, "field 'mHsContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_note_none, "field 'mTvNoteNone'");
    target.mTvNoteNone = finder.castView(view, R.id.tv_note_none, "field 'mTvNoteNone'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlcontent' and method 'onClick'");
    target.mRlcontent = finder.castView(view, R.id.rl_content, "field 'mRlcontent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_cycle, "field 'mTvCycle'");
    target.mTvCycle = finder.castView(view, R.id.tv_cycle, "field 'mTvCycle'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onClick'");
    target.mBtnAction = finder.castView(view, R.id.btn_action, "field 'mBtnAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mLlContent = finder.castView(view, R.id.ll_content, "field 'mLlContent'");
    view = finder.findRequiredView(source, R.id.ll_after_today, "field 'mLlAfterToday'");
    target.mLlAfterToday = finder.castView(view, R.id.ll_after_today, "field 'mLlAfterToday'");
    // This id and the four below are wired only for clicks; no field keeps a reference to these
    // views.
    view = finder.findRequiredView(source, R.id.fl_content, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_today, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back_today, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvEdit = null;
    target.mSvRecord = null;
    target.mTvNoteTitle = null;
    target.mHsContent = null;
    target.mTvNoteNone = null;
    target.mRlcontent = null;
    target.mViewpager = null;
    target.mTvMonth = null;
    target.mTvDate = null;
    target.mTvCycle = null;
    target.mBtnAction = null;
    target.mLlContent = null;
    target.mLlAfterToday = null;
  }
}
