package docsearch;

import java.util.List;

import k3.b_2;

public final class DocListAdapter extends b_2 {
    public DocListAdapter(List list) {
        super(list);
        finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        this.mProviderDelegate.a(new DocItemProvider());
    }

    @Override
    public final int getViewType(Object obj) {
        DocInfo docInfo = (DocInfo) obj;
        // Every item uses view type 300, matching DocItemProvider.viewType().
        return 300;
    }
}
