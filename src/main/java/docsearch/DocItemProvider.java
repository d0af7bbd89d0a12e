package docsearch;

import android.widget.ImageView;

import com.veltatec.tyelib.reader.R;

import format.FileSizeFormatter;
import image.ImageLoader;

public final class DocItemProvider extends k3.a_2 {
    @Override
    public final void convert(f3.c_2 adapterViewHolder, Object obj, int i) {
        adapterViewHolder.A(R.id.tv_doc_name, ((DocInfo) obj).getName());
        adapterViewHolder.A(R.id.tv_doc_author, ((DocInfo) obj).getAuthor());
        // Shows the extension, a slash, then the formatted size. A size of 0 comes from
        // unparseable input.
        adapterViewHolder.A(R.id.tv_doc_filesize, ((DocInfo) obj).getExtension() + "/" + FileSizeFormatter.format(((DocInfo) obj).getFileSize()));
        ImageLoader.load(this.mContext, ((DocInfo) obj).getCoverUrl(), (ImageView) adapterViewHolder.x(R.id.iv_doc_cover));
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
