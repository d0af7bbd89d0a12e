/*
 * Item adapter for DocItem lists in which every item maps to view type 100. Rendering goes to
 * title, text, list and footer providers that are all built with the adapter's tag, and the
 * constructor stores that tag before it calls finishInitialize.
 */
package app.reader.adapter;

import java.util.List;
import java.util.Objects;

import adapter.BaseItemAdapter;
import model.DocItem;
import provider.FooterItemProvider;
import provider.ListItemProvider;
import provider.TextItemProvider;
import provider.TitleItemProvider;

public final class DocAdapter extends BaseItemAdapter {

    public String tag;

    public DocAdapter(String tag, List<DocItem> list) {
        super(list);
        this.tag = tag;
        finishInitialize();
    }

    @Override
    public final int getViewType(Object obj) {
        // A null item fails requireNonNull and any other type fails the cast, so only DocItem
        // elements reach the fixed type 100.
        Objects.requireNonNull((DocItem) obj);
        return 100;
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new TitleItemProvider(this.tag));
        mProviderDelegate.registerProvider(new TextItemProvider(this.tag));
        mProviderDelegate.registerProvider(new ListItemProvider(this.tag));
        mProviderDelegate.registerProvider(new FooterItemProvider(this.tag));
    }
}
