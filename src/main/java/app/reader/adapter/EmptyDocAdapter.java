/*
 * Single-layout recycler adapter that inflates network_disconnect_page for each item; convert
 * first requires that the item is a non-null DocItem.
 */
package app.reader.adapter;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.R;

import java.util.List;
import java.util.Objects;

import baseadapter.BaseRecyclerAdapter;
import viewholder.AdapterViewHolder;
import model.DocItem;

public final class EmptyDocAdapter extends BaseRecyclerAdapter {
    public EmptyDocAdapter(List list) {
        super(R.layout.network_disconnect_page, list);
    }

    @Override
    public final void convert(AdapterViewHolder adapterViewHolder, Object obj) {
        // A null element throws NullPointerException and any other type throws ClassCastException
        // before anything is bound.
        Objects.requireNonNull((DocItem) obj);
        if (!TextUtils.isEmpty(null)) {
            adapterViewHolder.setVisible(R.id.tvClickRetry, true);
            adapterViewHolder.setText(R.id.tvDisconcetTip, null);
        }
    }
}
