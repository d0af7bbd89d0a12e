// Stand-in for BRVAH's MultipleItemRvAdapter and ProviderDelegate (BaseRecyclerViewAdapterHelper 2.9.x), not
// served by any registry. An adapter whose items are drawn by the provider registered for their view type.
package adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

import baseadapter.BaseRecyclerAdapter;
import viewholder.AdapterViewHolder;

public abstract class BaseItemAdapter<T, V extends AdapterViewHolder> extends BaseRecyclerAdapter<T, V> {

    public static class ProviderDelegate {
        private final SparseArray<BaseItemProvider> providers = new SparseArray<>();

        public void registerProvider(BaseItemProvider provider) {
            providers.put(provider.viewType(), provider);
        }

        public BaseItemProvider getProvider(int viewType) {
            return providers.get(viewType);
        }
    }

    public ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public BaseItemAdapter(List<T> data) {
        super(data);
    }

    public abstract int getViewType(T item);

    /** Registers the providers, through mProviderDelegate.registerProvider. */
    public abstract void registerItemProvider();

    /** Called once by the subclass's constructor, when the fields its providers need are set. */
    public void finishInitialize() {
        registerItemProvider();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.getProvider(viewType).layout();
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        mProviderDelegate.getProvider(viewType).mContext = parent.getContext();
        return super.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V holder, T item) {
        mProviderDelegate.getProvider(holder.getItemViewType()).convert(holder, item, holder.getLayoutPosition());
    }
}
