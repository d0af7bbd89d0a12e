/*
 * Binds one DocInfo search result into the item_zlib_doc row: its name, author, an extension/size
 * label and a cover image.
 */
package docsearch;

import android.widget.ImageView;

import com.veltatec.tyelib.reader.R;

import app.util2.FileSizeFormatter;
import image.ImageLoader;

public final class DocItemProvider extends adapter.BaseItemProvider {
    @Override
    public final void convert(viewholder.AdapterViewHolder helper, Object data, int position) {
        helper.setText(R.id.tv_doc_name, ((DocInfo) data).getName());
        helper.setText(R.id.tv_doc_author, ((DocInfo) data).getAuthor());
        // Shows, for example, "pdf/" followed by the formatted size.
        helper.setText(R.id.tv_doc_filesize, ((DocInfo) data).getExtension() + "/" + FileSizeFormatter.formatFileSize(((DocInfo) data).getFileSize()));
        ImageLoader.load(this.mContext, ((DocInfo) data).getCoverUrl(), (ImageView) helper.getView(R.id.iv_doc_cover));
    }

    @Override
    public final int layout() {
        return R.layout.item_zlib_doc;
    }

    @Override
    public final int viewType() {
        // Matches the 300 that DocListAdapter.getViewType returns for every item.
        return 300;
    }
}
