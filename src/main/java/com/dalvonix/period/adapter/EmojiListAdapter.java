/*
 * Fills each cell of an emoji grid from a list of NoteItem entries. The SimpleBaseAdapter base
 * inflates item_emoji_list for each cell, and this class sets that cell's avatar image and name
 * from the item at the same position.
 */
package com.dalvonix.period.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvonix.period.R;
import com.dalvonix.period.model.NoteItem;
import com.dalvonix.period.util.ImageLoader;
import com.dalvonix.period.util.ViewUtils;

import java.util.List;

public class EmojiListAdapter extends SimpleBaseAdapter<NoteItem> {

    private Activity mActivity;

    public EmojiListAdapter(Activity activity, List<NoteItem> notes) {
        super(activity, notes);
    }

    @Override
    public int getItemResource() {
        return R.layout.item_emoji_list;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        NoteItem noteItem = getItem(position);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        // The item's image value is turned into a drawable id by a name lookup before the avatar
        // is loaded.
        ImageLoader.loadAvatar(ViewUtils.getDrawableIdByName(noteItem.getImage()),iv_avatar);
        tv_name.setText(noteItem.getName());
        return convertView;
    }
}
