/*
 * Shows editable note items, each with an image resolved by name, a title and a delete button.
 * Tapping delete posts a NoteDeleteEvent carrying the item and logs a Flurry analytics event. The
 * adapter itself does not remove the item from its data.
 */
package com.dalvonix.period.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.dalvonix.period.R;
import com.dalvonix.period.event.NoteDeleteEvent;
import com.dalvonix.period.model.NoteItem;
import com.dalvonix.period.util.FlurryEvent;
import com.dalvonix.period.util.ImageLoader;
import com.dalvonix.period.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmojiEditAdapter extends SimpleBaseAdapter<NoteItem> {
    private Activity mActivity;

    public EmojiEditAdapter(Activity context, List<NoteItem> data) {
        super(context, data);
        mActivity = context;
    }

    @Override
    public int getItemResource() {
        return R.layout.item_emoji_edit;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        final NoteItem noteItem = getItem(position);

        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageView iv_delete = holder.getView(R.id.iv_delete);

        // The item's image field is a drawable resource name that ViewUtils turns into an id
        // before loading.
        ImageLoader.loadAvatar(ViewUtils.getDrawableIdByName(noteItem.getImage()), iv_avatar);
        tv_name.setText(noteItem.getName());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to whichever EventBus subscriber handles NoteDeleteEvent, so
                // the list only changes once that subscriber updates the data.
                EventBus.getDefault().post(new NoteDeleteEvent().setNoteItem(noteItem));
                FlurryAgent.logEvent(FlurryEvent.NOTE_REMOVE_BUTTON);
            }
        });

        return convertView;
    }
}
