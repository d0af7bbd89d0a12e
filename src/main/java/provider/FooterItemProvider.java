package provider;

import com.veltatec.tyelib.reader.R;

import adapter.BaseItemProvider;
import viewholder.AdapterViewHolder;

/**
 * A footer row of DocAdapter / DocDetailAdapter (view type 400). Its items (DocItem) carry no text.
 */
public final class FooterItemProvider extends BaseItemProvider {
    public String tag;

    public FooterItemProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public final int viewType() {
        return 400;
    }

    @Override
    public final int layout() {
        return R.layout.item_doc_text;
    }

    @Override
    public final void convert(AdapterViewHolder helper, Object data, int position) {
    }
}
