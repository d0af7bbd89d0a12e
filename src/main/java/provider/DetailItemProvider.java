/*
 * Binds one document-detail row by casting the item to DocDetailEx and filling name, author, a
 * "type/size" line and the cover image, which ImageLoader loads into the row's ImageView.
 */
package provider;

import android.widget.ImageView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;

import adapter.BaseItemProvider;
import app.util2.FileSizeFormatter;
import image.ImageLoader;
import viewholder.AdapterViewHolder;

/**
 * A DocDetailEx row of DocDetailAdapter (view type 300): name, author, type/size and cover.
 */
public final class DetailItemProvider extends BaseItemProvider {
    /**
     * The constructor only stores this value; convert never reads it.
     */
    public String tag;

    public DetailItemProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public final int viewType() {
        return 300;
    }

    @Override
    public final int layout() {
        return R.layout.item_zlib_doc;
    }

    @Override
    public final void convert(AdapterViewHolder helper, Object data, int position) {
        // The cast expects that only DocDetailEx items reach view type 300 of this adapter, and
        // any other item would throw ClassCastException.
        DocDetailEx doc = (DocDetailEx) data;
        helper.setText(R.id.tv_doc_name, doc.getName());
        helper.setText(R.id.tv_doc_author, doc.getAuthor());
        // The document type and the FileSizeFormatter text are joined by a slash, such as "pdf/"
        // followed by the formatted size.
        helper.setText(R.id.tv_doc_filesize, doc.getDocType() + "/" + FileSizeFormatter.formatFileSize(doc.getFileSize()));
        ImageLoader.load(this.mContext, doc.getCoverImageUrl(), (ImageView) helper.getView(R.id.iv_doc_cover));
    }
}
