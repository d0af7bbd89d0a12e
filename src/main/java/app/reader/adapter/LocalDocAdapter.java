/*
 * Item adapter for LocalDocInfo elements, all given view type 500 and rendered by one
 * LocalDocItemProvider that takes no tag.
 */
package app.reader.adapter;

import com.veltatec.tyelib.reader.sdk.data.LocalDocInfo;

import java.util.List;

import adapter.BaseItemAdapter;
import provider.LocalDocItemProvider;

public final class LocalDocAdapter extends BaseItemAdapter {
    public LocalDocAdapter(List list) {
        super(list);
        finishInitialize();
    }

    @Override
    public final int getViewType(Object obj) {
        // Other types throw ClassCastException, while a null element passes the cast.
        LocalDocInfo info = (LocalDocInfo) obj;
        return 500;
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new LocalDocItemProvider());
    }
}
