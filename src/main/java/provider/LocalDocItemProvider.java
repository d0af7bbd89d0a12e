/*
 * Fills a LocalDocAdapter row from a LocalDocInfo, showing its name, its size formatted by
 * FileSizeFormatter and its path, under view type 500 that the adapter dispatches on.
 */
package provider;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.data.LocalDocInfo;

import adapter.BaseItemProvider;
import app.util2.FileSizeFormatter;
import viewholder.AdapterViewHolder;

/**
 * A row of LocalDocAdapter (view type 500): the document's name, size and folder.
 */
public final class LocalDocItemProvider extends BaseItemProvider<LocalDocInfo, AdapterViewHolder> {

    @Override
    public final int viewType() {
        return 500;
    }

    @Override
    public final int layout() {
        return R.layout.item_local_doc;
    }

    @Override
    public final void convert(AdapterViewHolder helper, LocalDocInfo data, int position) {
        helper.setText(R.id.title, data.getName());
        helper.setText(R.id.book_size, FileSizeFormatter.formatFileSize(data.getFileSize()));
        // The path is shown exactly as getPath returns it, because nothing here cuts it down to a
        // folder name.
        helper.setText(R.id.tv_path, data.getPath());
    }
}
