/*
 * Dialog for picking one day between two dates. newInstance stores the title and range in fields,
 * onCreateView lists every day of the range through DateAdapter with the last day preselected, and
 * OK hands the adapter's chosen date to the listener before closing.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvonix.period.R;
import com.dalvonix.period.adapter.DateAdapter;
import com.dalvonix.period.model.SelectDateBean;
import com.dalvonix.period.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dialog listing the days from start to end, the last one chosen; OK reports the chosen day.
 */
public class DateSelectFragment extends BaseDialogFragment {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_date)
    ListView mLvDate;

    private String mTitle;
    private Date mStart;
    private Date mEnd;
    private DateAdapter mDateAdapter;

    /**
     * The values are kept in plain fields rather than in the fragment's arguments.
     */
    public static DateSelectFragment newInstance(String title, Date start, Date end) {
        DateSelectFragment fragment = new DateSelectFragment();
        fragment.mTitle = title;
        fragment.mStart = start;
        fragment.mEnd = end;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's own title bar, since the layout shows the title in tv_title.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_date_select, container, false);
        ButterKnife.bind(this, view);
        mTvTitle.setText(mTitle);
        // Whole days only, so the chosen date is stored at midnight like every other record date.
        List<SelectDateBean> dates = new ArrayList<>();
        for (Date date : DateFormatUtils.getDatesBetweenTwoDate(DateFormatUtils.date2date(mStart, DateFormatUtils.YYYY_MM_DD),
                DateFormatUtils.date2date(mEnd, DateFormatUtils.YYYY_MM_DD))) {
            dates.add(new SelectDateBean(date));
        }
        // Assumes the range yields at least one day; the last day in the list starts selected.
        dates.get(dates.size() - 1).setSelected(true);
        mDateAdapter = new DateAdapter(getActivity(), dates);
        mLvDate.setAdapter(mDateAdapter);
        // Scrolls the list so the preselected last row is in view.
        mLvDate.setSelection(dates.size() - 1);
        return view;
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        if (mOnSelectListener != null) {
            // Without a listener, OK only closes the dialog.
            mOnSelectListener.onSelect(mDateAdapter.getSelectDate());
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
