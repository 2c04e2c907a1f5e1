/*
 * Shows one page of emoji in a grid. onCreateView binds the GridView and calls load, which
 * attaches an EmojiListAdapter when there are items. load also sets a click handler that posts the
 * tapped NoteItem on the default EventBus and logs an analytics event.
 */
package com.dalvonix.period.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;
import com.dalvonix.period.R;
import com.dalvonix.period.adapter.EmojiListAdapter;
import com.dalvonix.period.model.NoteItem;
import com.dalvonix.period.util.FlurryEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EmojiListFragment extends BaseFragment {
    @Bind(R.id.gv_emoji)
    GridView mGvEmoji;

    public static EmojiListFragment newInstance(List<NoteItem> noteItems) {
        EmojiListFragment f = new EmojiListFragment();
        f.mNoteItems = noteItems;
        return f;
    }

    /**
     * Set only by newInstance; it may be null or empty, which load checks before building the
     * adapter.
     */
    List<NoteItem> mNoteItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        ButterKnife.bind(this, view);
        load();
        return view;
    }

    public void load() {
        if(mNoteItems != null && mNoteItems.size() > 0){
            mGvEmoji.setAdapter(new EmojiListAdapter(getActivity(), mNoteItems));
        }
        mGvEmoji.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is used as an index into mNoteItems, the same list given to
                // the adapter.
                NoteItem n = mNoteItems.get(i);
                // Subscribers receive the NoteItem itself as the event object.
                EventBus.getDefault().post(n);
                FlurryAgent.logEvent(FlurryEvent.NOTE_ADD_BUTTON);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
