/*
 * List adapter for recent documents that gives every item one view type and registers
 * RecentDocProvider to draw rows of that type.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;

import viewholder.AdapterViewHolder;

import java.util.List;

import adapter.BaseItemAdapter;

public class RecentDocAdapter extends BaseItemAdapter<IRecentDoc, AdapterViewHolder> {

    public static final int RECENT_DOC_TYPE = 300;

    public RecentDocAdapter(List<IRecentDoc> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public int getViewType(IRecentDoc iRecentDoc) {
        // The item is never inspected, so every row gets this type, which matches
        // RecentDocProvider.viewType().
        return RECENT_DOC_TYPE;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new RecentDocProvider());
    }
}
