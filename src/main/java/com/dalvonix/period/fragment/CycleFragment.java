/*
 * First setup step: picks the cycle length on a wheel of whole days from MIN to MAX. The wheel
 * opens on the value saved in PrefUtils, and onItemSelected keeps mCycle in step with the wheel
 * for getCycle to report.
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
 * Setup step one: the cycle length, 15 to 90 days as in Settings, opening on the saved value.
 */
public class CycleFragment extends BaseFragment implements WheelPicker.OnItemSelectedListener {
    private static final int MIN = 15;
    private static final int MAX = 90;
    @Bind(R.id.wheel_cycle)
    WheelPicker mWheelCycle;
    /**
     * Read when the fragment object is created, not when its view is made.
     */
    private int mCycle = PrefUtils.getCycle();

    public static CycleFragment newInstance() {
        return new CycleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cycle, container, false);
        ButterKnife.bind(this, view);
        List<Integer> days = new ArrayList<>();
        // Both ends are included: 15 to 90 gives 76 entries, and entry i holds the day count MIN +
        // i.
        for (int i = MIN; i <= MAX; i++) {
            days.add(i);
        }
        mWheelCycle.setData(days);
        // Turns a day count into a wheel index; for example, a saved cycle of 28 selects position
        // 13.
        mWheelCycle.setSelectedItemPosition(mCycle - MIN);
        mWheelCycle.setOnItemSelectedListener(this);
        return view;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // data is the Integer entry itself, so mCycle holds a day count, not the wheel index.
        mCycle = (Integer) data;
    }

    /**
     * If the user never moves the wheel, this is still the saved value.
     */
    public int getCycle() {
        return mCycle;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
