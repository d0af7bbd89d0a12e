package provider;

import com.veltatec.tyelib.reader.R;

import adapter.BaseItemProvider;
import viewholder.AdapterViewHolder;

/**
 * A title row of DocAdapter / DocDetailAdapter (view type 100). Its items (DocItem) carry no text.
 */
public final class TitleItemProvider extends BaseItemProvider {
    public String tag;

    public TitleItemProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public final int viewType() {
        return 100;
    }

    @Override
    public final int layout() {
        return R.layout.item_doc_text;
    }

    @Override
    public final void convert(AdapterViewHolder helper, Object data, int position) {
    }
}
