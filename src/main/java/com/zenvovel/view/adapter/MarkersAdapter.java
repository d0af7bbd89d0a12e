package com.zenvovel.view.adapter;

import android.view.View;

import f3.a_2;
import f3.b_2;
import f3.c_2;

import java.util.List;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.zlibrary.ui.android.R;

public class MarkersAdapter extends a_2<Bookmark, c_2> {
    public MarkersAdapter(List<Bookmark> data) {
        super(R.layout.holder_marker_item, data);
    }

    @Override
    public void convert(c_2 holder, Bookmark marker) {
        holder.A(R.id.txtMarker, marker.getText());
        holder.A(R.id.txtContent, marker.getOriginalText());
        // Register the edit button as a child click target
        int edtToEdit = R.id.edtToEdit;
        holder.J.add(edtToEdit);
        View editView = holder.x(edtToEdit);
        // When the layout lacks this view, no listener is set.
        if (editView != null) {
            // The edit view is made clickable before the listener built from this holder is
            // attached.
            if (!editView.isClickable())
                editView.setClickable(true);
            editView.setOnClickListener(new b_2(holder));
        }
    }
}
