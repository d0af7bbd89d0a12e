/*
 * Binds each Bookmark to a row showing its text and original text. It also attaches a
 * ChildClickListener built from the holder to the row's edit button.
 */
package com.zenvovel.view.adapter;

import android.view.View;

import baseadapter.BaseRecyclerAdapter;
import viewholder.AdapterViewHolder.ChildClickListener;
import viewholder.AdapterViewHolder;

import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import com.veltatec.tyelib.reader.R;

public class MarkersAdapter extends BaseRecyclerAdapter<Bookmark, AdapterViewHolder> {
    public MarkersAdapter(List<Bookmark> data) {
        super(R.layout.holder_marker_item, data);
    }

    @Override
    public void convert(AdapterViewHolder holder, Bookmark marker) {
        holder.setText(R.id.txtMarker, marker.getText());
        holder.setText(R.id.txtContent, marker.getOriginalText());
        // Register the edit button as a child click target
        int edtToEdit = R.id.edtToEdit;
        holder.childClickViewIds.add(edtToEdit);
        View editView = holder.getView(edtToEdit);
        if (editView != null) {
            // The button is made clickable only when the layout left it unclickable. A missing
            // view skips the listener wiring.
            if (!editView.isClickable())
                editView.setClickable(true);
            editView.setOnClickListener(new ChildClickListener(holder));
        }
    }
}
