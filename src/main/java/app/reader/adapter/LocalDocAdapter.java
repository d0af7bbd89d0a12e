package app.reader.adapter;

import com.veltatec.tyelib.reader.sdk.data.LocalDocInfo;

import java.util.List;

import k3.b_2;
import provider.LocalDocItemProvider;

public final class LocalDocAdapter extends b_2 {
    public LocalDocAdapter(List list) {
        super(list);
        finishInitialize();
    }

    @Override
    public final int getViewType(Object obj) {
        // Every item maps to type 500. Items that are not LocalDocInfo fail the cast.
        LocalDocInfo info = (LocalDocInfo) obj;
        return 500;
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.a(new LocalDocItemProvider());
    }
}
