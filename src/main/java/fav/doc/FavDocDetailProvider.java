/*
 * Binds one favorite document into the item_fav_doc_detail row: name and author fill their text
 * views, a type and size line is built, and the cover is loaded by URL. FavDocListAdapter
 * registers this provider and sends every item to it.
 */
package fav.doc;

import android.util.Log;
import android.widget.ImageView;

import viewholder.AdapterViewHolder;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;

import image.ImageLoader;
import adapter.BaseItemProvider;
import app.util2.FileSizeFormatter;

public final class FavDocDetailProvider<T extends AbsFavDoc> extends BaseItemProvider {
    @Override
    public final int viewType() {
        // Must equal the value FavDocListAdapter.getViewType returns, or no item would be routed
        // to this provider.
        return 3000;
    }

    @Override
    public final int layout() {
        return R.layout.item_fav_doc_detail;
    }

    @Override
    public final void convert(AdapterViewHolder helper, Object data, int position) {
        // The cast assumes the adapter holds only AbsFavDoc items; anything else throws
        // ClassCastException.
        AbsFavDoc fav = (AbsFavDoc)data;
        Log.e("FavDocDetailProvider", "name:" + fav.getName() + " author:" + fav.getAuthor() + " type:" + fav.getDocType());
        helper.setText(R.id.textName, fav.getName());
        helper.setText(R.id.textAuthor, fav.getAuthor());
        // Joins type and formatted size with a slash, so a doc type of pdf gives pdf/ followed by
        // the formatted size.
        StringBuilder info = new StringBuilder();
        info.append(fav.getDocType());
        info.append('/');
        info.append(FileSizeFormatter.formatFileSize(fav.getFileSize()));
        helper.setText(R.id.textInfo, info.toString());
        ImageView cover = (ImageView) helper.getView(R.id.imageCover);
        ImageLoader.load(this.mContext, fav.getCoverUrl(), cover);
    }
}
