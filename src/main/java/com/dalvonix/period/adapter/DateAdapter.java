/*
 * Shows a list of SelectDateBean dates in which tapping a row makes it the only selected date.
 * Each tap clears every flag, sets this row's flag and redraws the list. getSelectDate then
 * reports the first selected date.
 */
package com.dalvonix.period.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvonix.period.R;
import com.dalvonix.period.model.SelectDateBean;
import com.dalvonix.period.util.DateFormatUtils;
import com.dalvonix.period.util.LogUtils;

import java.util.Date;
import java.util.List;

public class DateAdapter extends SimpleBaseAdapter<SelectDateBean> {
    private Activity mActivity;

    public DateAdapter(Activity context, List<SelectDateBean> data) {
        super(context, data);
        mActivity = context;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_date_list;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        final SelectDateBean selectDateBean = getItem(position);

        TextView tv_date = holder.getView(R.id.tv_date);
        ImageView iv_selected = holder.getView(R.id.iv_selected);

        tv_date.setText(DateFormatUtils.getDateString(selectDateBean.getDate()));
        // Selected rows get the period colour and a check image, and the rest get the light
        // colour.
        tv_date.setTextColor(selectDateBean.isSelected() ? mActivity.getResources().getColor(R.color.color_period) : mActivity.getResources().getColor(R.color.color_light));
        iv_selected.setVisibility(selectDateBean.isSelected() ? View.VISIBLE : View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every bean is cleared before this one is set, so at most one row stays selected
                // after any tap.
                resetDate();
                selectDateBean.setSelected(true);
                notifyDataSetChanged();

                LogUtils.d(DateFormatUtils.date2string(selectDateBean.getDate()));
            }
        });

        return convertView;
    }

    public Date getSelectDate() {
        for (SelectDateBean d: data) {
            if(d.isSelected()){
                return d.getDate();
            }
        }

        // With no row selected this returns the current moment, not null, so callers cannot tell
        // "no selection" apart from "today".
        return new Date();
    }

    private void resetDate(){
        for (SelectDateBean d: data) {
            d.setSelected(false);
        }
    }
}
