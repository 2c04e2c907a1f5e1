/*
 * Shows a bottom popup with a wheel of whole numbers from min to max inclusive and reports the
 * chosen number when the popup closes. One shared instance is reused: show stores the activity,
 * bounds and starting value, rebuilds the list and picker, then opens the window. Scrolling
 * updates the current value, and dismissal passes it to the listener before releasing the
 * activity, listener, window and picker.
 */
package com.dalvonix.period.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalvonix.period.R;

import java.util.ArrayList;
import java.util.List;

public class WheelPopupWindow implements View.OnClickListener, WheelPicker.OnItemSelectedListener {

    /**
     * Created lazily on the first getInstance call; each show overwrites all per-display state, so
     * callers share one popup.
     */
    private static WheelPopupWindow sInstance;

    private WheelPicker mWheelpicker;
    private PopupWindow popWindow;
    private Activity mActivity;
    private Animation inAnim;

    /**
     * Starts as the value passed to show, changes on each wheel selection, and is what onSelect
     * receives on dismiss.
     */
    private int mCurrentValue = 0;
    /**
     * Cleared in show before refilling, so index i always holds min + i and positions map straight
     * to values.
     */
    private List<Integer> mList = new ArrayList<>();
    private int mMin;
    private int mMax;

    private OnSelectListener mOnSelectListener;

    public static WheelPopupWindow getInstance() {
        if (sInstance == null) {
            sInstance = new WheelPopupWindow();
        }
        return sInstance;
    }

    private void createPopWindow() {
        popWindow = new PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Fires on every dismissal, scrolled or not: show(a, 28, 20, 40) closed untouched
                // reports 28.
                if (mOnSelectListener != null) {
                    mOnSelectListener.onSelect(mCurrentValue);
                }
                // The shared instance lets go of the screen until its next show.
                mActivity = null;
                mOnSelectListener = null;
                popWindow = null;
                mWheelpicker = null;
            }
        });

        // Needs mActivity as its context, so it only works after show has set it.
        inAnim = AnimationUtils.loadAnimation(mActivity, R.anim.bottom_in);
    }

    private View createContentView() {
        View inflate = View.inflate(mActivity, R.layout.pop_wheel, null);
        inflate.findViewById(R.id.mask).setOnClickListener(this);

        mWheelpicker = (WheelPicker) inflate.findViewById(R.id.wheelpicker);

        for (int i = mMin; i <= mMax; i++) {
            mList.add(i);
        }

        mWheelpicker.setData(mList);
        // Converts the value to a wheel index: value 28 with min 20 gives position 8; a value
        // below min, such as 15, is clamped to 0.
        mWheelpicker.setSelectedItemPosition(mCurrentValue - mMin < 0 ? 0 : mCurrentValue - mMin);
        mWheelpicker.setOnItemSelectedListener(this);

        return inflate;
    }

    public synchronized boolean isShowing() {
        // Returns false after a dismissal, because the dismiss listener nulls popWindow.
        return popWindow != null && popWindow.isShowing();
    }

    public synchronized void dismiss() {
        if (isShowing()) {
            popWindow.dismiss();
        }
    }

    public synchronized void show(Activity activity, int value, int min, int max) {
        this.mActivity = activity;
        this.mMin = min;
        this.mMax = max;
        this.mCurrentValue = value;
        mList.clear();

        createPopWindow();
        if (popWindow != null && !popWindow.isShowing()) {
            // A fresh View serves only as the anchor, with Gravity.TOP and zero offsets placing
            // the window.
            View rootview = new View(mActivity);
            popWindow.showAtLocation(rootview, Gravity.TOP, 0, 0);
            mWheelpicker.startAnimation(inAnim);
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Maps the position back through mList: with min 20, position 3 yields 23.
        mCurrentValue = mList.get(position);
    }

    /**
     * The dismiss listener clears this, so it has to be set again for each showing.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
        // Any click on the mask closes the popup, which triggers the onSelect callback.
        dismiss();
    }


    public interface OnSelectListener {
        void onSelect(int value);
    }
}
