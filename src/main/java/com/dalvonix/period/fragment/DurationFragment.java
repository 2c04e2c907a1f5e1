/*
 * Second setup step: picks the period length on a wheel of whole days from MIN to MAX. The wheel
 * opens on the value saved in PrefUtils, and onItemSelected keeps mDuration in step with the wheel
 * for getDuration to report.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalvonix.period.R;
import com.dalvonix.period.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup step two: the period length, 2 to 15 days as in Settings, opening on the saved value.
 */
public class DurationFragment extends BaseFragment implements WheelPicker.OnItemSelectedListener {
    private static final int MIN = 2;
    private static final int MAX = 15;
    @Bind(R.id.wheel_duration)
    WheelPicker mWheelDuration;
    /**
     * Read when the fragment object is created, not when its view is made.
     */
    private int mDuration = PrefUtils.getDuration();

    public static DurationFragment newInstance() {
        return new DurationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duration, container, false);
        ButterKnife.bind(this, view);
        List<Integer> days = new ArrayList<>();
        // Both ends are included: 2 to 15 gives 14 entries, and entry i holds the day count MIN +
        // i.
        for (int i = MIN; i <= MAX; i++) {
            days.add(i);
        }
        mWheelDuration.setData(days);
        // Turns a day count into a wheel index; for example, a saved duration of 5 selects
        // position 3.
        mWheelDuration.setSelectedItemPosition(mDuration - MIN);
        mWheelDuration.setOnItemSelectedListener(this);
        return view;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // data is the Integer entry itself, so mDuration holds a day count, not the wheel index.
        mDuration = (Integer) data;
    }

    /**
     * If the user never moves the wheel, this is still the saved value.
     */
    public int getDuration() {
        return mDuration;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
