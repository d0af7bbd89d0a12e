/*
 * List adapter for search results that registers DocItemProvider as its only row provider.
 */
package docsearch;

import java.util.List;

import adapter.BaseItemAdapter;

public final class DocListAdapter extends BaseItemAdapter {
    public DocListAdapter(List list) {
        super(list);
        finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        this.mProviderDelegate.registerProvider(new DocItemProvider());
    }

    @Override
    public final int getViewType(Object obj) {
        DocInfo docInfo = (DocInfo) obj;
        // Every item gets 300, DocItemProvider's viewType; an item that is not a DocInfo fails the
        // cast above.
        return 300;
    }
}
