package app.reader.adapter;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.R;

import java.util.List;
import java.util.Objects;

import f3.a_2;
import f3.c_2;
import model.DocItem;

public final class EmptyDocAdapter extends a_2 {
    public EmptyDocAdapter(List list) {
        // Each row uses the network_disconnect_page layout.
        super(R.layout.network_disconnect_page, list);
    }

    @Override
    public final void convert(c_2 adapterViewHolder, Object obj) {
        // Null items throw NullPointerException, and non-DocItem items throw ClassCastException.
        Objects.requireNonNull((DocItem) obj);
        if (!TextUtils.isEmpty(null)) {
            adapterViewHolder.C(R.id.tvClickRetry, true);
            adapterViewHolder.A(R.id.tvDisconcetTip, null);
        }
    }
}
