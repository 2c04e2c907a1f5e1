/*
 * Binds the GridView with id gv_emoji into the target's mGvEmoji field, failing with that field
 * name if the view is absent; unbind sets the field back to null.
 */
package com.dalvonix.period.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dalvonix.period.R;

public class EmojiListFragment$$ViewBinder<T extends EmojiListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_emoji, "field 'mGvEmoji'");
    target.mGvEmoji = finder.castView(view, R.id.gv_emoji, "field 'mGvEmoji'");
  }

  @Override public void unbind(T target) {
    target.mGvEmoji = null;
  }
}
