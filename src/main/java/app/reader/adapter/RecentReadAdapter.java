/*
 * Item adapter for RecentReadDoc elements, rendered by one RecentItemProvider built with the tag
 * field. Framework callbacks typed with RecyclerView.ViewHolder are narrowed to AdapterViewHolder
 * and sent to the superclass overloads, and the AdapterViewHolder overloads pass straight through.
 */
package app.reader.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

import java.util.List;

import viewholder.AdapterViewHolder;
import adapter.BaseItemAdapter;
import provider.RecentItemProvider;

public final class RecentReadAdapter extends BaseItemAdapter {

    public String tag = "";

    public RecentReadAdapter(List list) {
        super(list);
        finishInitialize();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // These overloads cast the generic holder to AdapterViewHolder and forward it. Any other
        // holder type throws ClassCastException.
        super.onBindViewHolder((AdapterViewHolder) viewHolder, i);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow((AdapterViewHolder) viewHolder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled((AdapterViewHolder) viewHolder);
    }

    /**
     * Pure pass-through overrides that add no behaviour beyond making these overloads final.
     */
    @Override
    public final void onBindViewHolder(AdapterViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
    }

    @Override
    public final void onViewAttachedToWindow(AdapterViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public final void registerItemProvider() {
        mProviderDelegate.registerProvider(new RecentItemProvider(this.tag));
    }

    @Override
    public final int getViewType(Object obj) {
        // The cast throws ClassCastException for other types; every RecentReadDoc, and a null
        // element, gets 500, the same value LocalDocAdapter uses.
        RecentReadDoc doc = (RecentReadDoc) obj;
        return 500;
    }
}
