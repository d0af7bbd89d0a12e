/*
 * Favorites list adapter that shows each document with FavDocDetailProvider.
 */
package fav.doc;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;

import java.util.List;

import adapter.BaseItemAdapter;

public final class FavDocListAdapter<T extends AbsFavDoc> extends BaseItemAdapter {
    public FavDocListAdapter(List data) {
        super(data);
        super.finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        super.mProviderDelegate.registerProvider(new FavDocDetailProvider<>());
    }

    @Override
    public final int getViewType(Object item) {
        AbsFavDoc doc = (AbsFavDoc)item;
        // Returns 3000 for every item, matching FavDocDetailProvider.viewType, so all rows use
        // that provider.
        return 3000;
    }
}
