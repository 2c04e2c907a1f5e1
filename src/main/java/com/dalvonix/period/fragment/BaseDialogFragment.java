/*
 * Gives dialog fragments one listener slot that receives the chosen Date; subclasses call
 * mOnSelectListener themselves and must check for null, as it starts unset.
 */
package com.dalvonix.period.fragment;

import android.support.v4.app.DialogFragment;

import java.util.Date;

public class BaseDialogFragment extends DialogFragment {
    protected OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(Date date);
    }
}
