/*
 * Base list adapter over a caller-owned List. getView inflates getItemResource() only when no
 * recycled row is offered and stores a ViewHolder in the row's tag. Subclasses fill rows in
 * getItemView, looking up child views through the holder, which caches each lookup by id.
 */
package com.dalvonix.period.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter that inflates getItemResource() once a row and caches the row's views by id.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * The list passed in is kept as is, so later changes by the caller show after
     * notifyDataSetChanged.
     */
    protected List<T> data;

    public SimpleBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets its holder in the tag; rows passed back for reuse already carry one,
            // which the else branch reads.
            convertView = View.inflate(context, getItemResource(), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        return getItemView(position, convertView, holder);
    }

    public abstract int getItemResource();

    public abstract View getItemView(int position, View convertView, ViewHolder holder);

    /**
     * Inner, non-static class: one holder per inflated row, caching that row's views by id.
     */
    public class ViewHolder {
        private SparseArray<View> views = new SparseArray<>();
        private View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            // A missing view stays null, so the same id is looked up again on each call.
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails with a
            // ClassCastException where the caller uses the result.
            return (V) view;
        }
    }
}
