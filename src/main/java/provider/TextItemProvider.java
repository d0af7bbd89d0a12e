package provider;

import com.veltatec.tyelib.reader.R;

import adapter.BaseItemProvider;
import viewholder.AdapterViewHolder;

/**
 * A text row of DocAdapter / DocDetailAdapter (view type 200). Its items (DocItem) carry no text.
 */
public final class TextItemProvider extends BaseItemProvider {
    public String tag;

    public TextItemProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public final int viewType() {
        return 200;
    }

    @Override
    public final int layout() {
        return R.layout.item_doc_text;
    }

    @Override
    public final void convert(AdapterViewHolder helper, Object data, int position) {
    }
}
