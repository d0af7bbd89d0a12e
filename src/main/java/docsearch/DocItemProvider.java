package docsearch;

import android.widget.ImageView;

import com.veltatec.tyelib.reader.R;

import app.util2.FileSizeFormatter;
import image.ImageLoader;

public final class DocItemProvider extends adapter.BaseItemProvider {
    @Override
    public final void convert(viewholder.AdapterViewHolder adapterViewHolder, Object obj, int i) {
        adapterViewHolder.setText(R.id.tv_doc_name, ((DocInfo) obj).getName());
        adapterViewHolder.setText(R.id.tv_doc_author, ((DocInfo) obj).getAuthor());
        // Shows the extension, a slash, then the formatted size. A size of 0 comes from
        // unparseable input.
        adapterViewHolder.setText(R.id.tv_doc_filesize, ((DocInfo) obj).getExtension() + "/" + FileSizeFormatter.formatFileSize(((DocInfo) obj).getFileSize()));
        ImageLoader.load(this.mContext, ((DocInfo) obj).getCoverUrl(), (ImageView) adapterViewHolder.getView(R.id.iv_doc_cover));
    }

    @Override
    public final int layout() {
        return R.layout.item_zlib_doc;
    }

    @Override
    public final int viewType() {
        // Must equal DocListAdapter.getViewType so rows bind to this provider.
        return 300;
    }
}
