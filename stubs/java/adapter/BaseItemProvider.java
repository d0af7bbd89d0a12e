// Stand-in for BRVAH's BaseItemProvider (BaseRecyclerViewAdapterHelper 2.9.x), not served by any registry.
// Draws the items of one view type in a BaseItemAdapter: its layout and how an item is bound.
package adapter;

import android.content.Context;

import viewholder.AdapterViewHolder;

public abstract class BaseItemProvider<T, V extends AdapterViewHolder> {
    /** The context of the list, set before the provider's first holder is bound. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
