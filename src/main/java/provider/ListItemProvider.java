package provider;

import com.veltatec.tyelib.reader.R;

import adapter.BaseItemProvider;
import viewholder.AdapterViewHolder;

/**
 * A list row of DocAdapter (view type 300, the slot where DocDetailAdapter has DetailItemProvider).
 * Its items (DocItem) carry no text.
 */
public final class ListItemProvider extends BaseItemProvider {
    public String tag;

    public ListItemProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public final int viewType() {
        return 300;
    }

    @Override
    public final int layout() {
        return R.layout.item_doc_text;
    }

    @Override
    public final void convert(AdapterViewHolder helper, Object data, int position) {
    }
}
