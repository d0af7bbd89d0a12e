/*
 * Binds a recently read document to its cell by setting the name and a "type/size" line, hiding
 * the update badge, showing the missing-file marker when no local copy is found and loading the
 * cover through ImageLoader.
 */
package provider;

import android.text.TextUtils;
import android.widget.ImageView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;

import java.io.File;

import adapter.BaseItemProvider;
import app.util2.FileSizeFormatter;
import image.ImageLoader;
import viewholder.AdapterViewHolder;

/**
 * A cell of RecentReadAdapter (view type 500): cover, name, type and size, and the "not on this
 * device" marker when the record has no local file.
 */
public final class RecentItemProvider extends BaseItemProvider<RecentReadDoc, AdapterViewHolder> {
    /**
     * The constructor only stores this value; convert never reads it.
     */
    public String tag;

    public RecentItemProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public final int viewType() {
        return 500;
    }

    @Override
    public final int layout() {
        return R.layout.reader_recent_book_list_item;
    }

    @Override
    public final void convert(AdapterViewHolder helper, RecentReadDoc data, int position) {
        helper.setText(R.id.title, data.getName());
        helper.setText(R.id.book_size, data.getDocType() + "/" + FileSizeFormatter.formatFileSize(data.getFileSize()));
        // The badge is hidden on every bind, so a recycled cell never keeps one from an earlier
        // item.
        helper.setVisible(R.id.txt_update, false);
        // A record counts as present only if its local path is non-empty and a file exists there
        // at bind time, so a null or empty path or a deleted file shows the marker. The check
        // touches storage on each bind.
        boolean exist = !TextUtils.isEmpty(data.getLocalPath()) && new File(data.getLocalPath()).exists();
        helper.setVisible(R.id.txt_download_status, !exist);
        ImageLoader.load(mContext, data.getCoverImageUrl(), (ImageView) helper.getView(R.id.icon));
    }
}
