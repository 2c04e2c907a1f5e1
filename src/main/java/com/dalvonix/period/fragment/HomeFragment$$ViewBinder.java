/*
 * Binds the home layout's web view and start text view to the fragment's fields, and sends clicks
 * on the start text to the fragment's onClick through a debouncing listener. unbind sets both
 * fields back to null, so the fragment no longer holds the views once they are released.
 */
package com.dalvonix.period.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvonix.period.R;

public class HomeFragment$$ViewBinder<T extends com.dalvonix.period.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("Incompatible")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = finder.castView(view, R.id.tv_start, "field 'mTvStart'");
    // The debouncing listener ignores further clicks until the pending one has been handled, so
    // one quick double tap does not open two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @SuppressWarnings("Incompatible")
  public void unbind(T target) {
    target.mWebview = null;
    target.mTvStart = null;
  }
}
