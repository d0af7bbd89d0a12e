/*
 * Item adapter whose elements are cast to DocDetailEx and all given view type 300. Title, text,
 * detail and footer providers are registered with the tag field.
 */
package app.reader.adapter;

import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;

import java.util.List;

import adapter.BaseItemAdapter;
import provider.DetailItemProvider;
import provider.FooterItemProvider;
import provider.TextItemProvider;
import provider.TitleItemProvider;

public final class DocDetailAdapter extends BaseItemAdapter {

    public String tag = "";

    public DocDetailAdapter(List list) {
        super(list);
        finishInitialize();
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new TitleItemProvider(this.tag));
        mProviderDelegate.registerProvider(new TextItemProvider(this.tag));
        mProviderDelegate.registerProvider(new DetailItemProvider(this.tag));
        mProviderDelegate.registerProvider(new FooterItemProvider(this.tag));
    }

    @Override
    public final int getViewType(Object obj) {
        // The cast throws ClassCastException for any other type, but a null element passes it and
        // still gets 300, unlike DocAdapter.
        DocDetailEx detail = (DocDetailEx) obj;
        return 300;
    }
}
