// Stand-in for BRVAH's BaseViewHolder (BaseRecyclerViewAdapterHelper 2.9.x), not served by any registry.
// A RecyclerView holder that finds and caches its child views and sets their text and visibility.
package viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

import baseadapter.BaseRecyclerAdapter;

public class AdapterViewHolder extends RecyclerView.ViewHolder {
    /** Ids of child views whose clicks go to the adapter's OnItemChildClickListener. */
    public final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    public BaseRecyclerAdapter adapter;
    private final SparseArray<View> views = new SparseArray<>();

    public AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public AdapterViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public AdapterViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Forgets the cached child views, so the next lookups search the item view again. */
    public void reset() {
        views.clear();
    }

    /** Click listener of a child view: reports the click to the adapter's OnItemChildClickListener. */
    public static class ChildClickListener implements View.OnClickListener {
        private final AdapterViewHolder holder;

        public ChildClickListener(AdapterViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            BaseRecyclerAdapter adapter = holder.adapter;
            if (adapter != null && adapter.onItemChildClickListener != null) {
                adapter.onItemChildClickListener.onItemChildClick(adapter, v, holder.getLayoutPosition());
            }
        }
    }
}
