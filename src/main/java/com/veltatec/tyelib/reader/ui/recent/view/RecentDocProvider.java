/*
 * Binds one recent document to a row. It sets the title, type and size, a reading-progress badge,
 * a not-downloaded marker, and a cover image taken from a cached file or from the document's URL.
 */
package com.veltatec.tyelib.reader.ui.recent.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;

import viewholder.AdapterViewHolder;

import app.util2.FileSizeFormatter;

import java.io.File;

import adapter.BaseItemProvider;

import app.cache.AppStorage;

import image.ImageLoader;

public class RecentDocProvider extends BaseItemProvider<IRecentDoc, AdapterViewHolder> {
    private static final String TAG = "RecentProvider";

    @Override
    public int viewType() {
        return RecentDocAdapter.RECENT_DOC_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.reader_recent_book_list_item;
    }

    @Override
    public void convert(AdapterViewHolder helper, IRecentDoc data, int position) {
        // The title is set here, while setData fills every other field.
        helper.setText(R.id.title, data.getName());
        setData(helper, data, position);
    }

    public void setData(AdapterViewHolder helper, IRecentDoc data, int position) {
        helper.reset();
        // Shows the document type and the formatted size, joined by a slash.
        helper.setText(R.id.book_size, data.getDocType() + "/" + FileSizeFormatter.formatFileSize(data.getFileSize()));

        Log.e(TAG, "update :" + data.getName() +" prg:"+data.getReadProgress());
        // read progress is kept in hundredths of a percent
        if (data.getReadProgress() < 100) {
            helper.getView(R.id.txt_update).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.txt_update).setVisibility(View.VISIBLE);
            // Badge colour bands: 3001 to 6000 is middle, 6001 to 10000 is high, and everything
            // else (100 to 3000, or above 10000) is the default; for example, 4550 gets the middle
            // background.
            if(data.getReadProgress() >3000 && data.getReadProgress() <= 6000 ){
                helper.getView(R.id.txt_update).setBackgroundResource(R.drawable.shape_recent_read_status_bg_middle);
            }else if(data.getReadProgress() > 6000 && data.getReadProgress() <=10000){
                helper.getView(R.id.txt_update).setBackgroundResource(R.drawable.shape_recent_read_status_bg_high);
            }else {
                helper.getView(R.id.txt_update).setBackgroundResource(R.drawable.shape_recent_read_status_bg);
            }

            // Integer division truncates, so 4550 shows as "45%".
            helper.setText(R.id.txt_update, "" + (data.getReadProgress() / 100) + "%");
        }

        // The download-status marker is shown only when exist() is false.
        if (data.exist()) {
            helper.getView(R.id.txt_download_status).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.txt_download_status).setVisibility(View.VISIBLE);
        }

        // prefer the locally cached cover when one exists
        if (!TextUtils.isEmpty(data.getMd5())) {
            // The cached cover file is named by the document's MD5 and is appended directly to the
            // string from getCoverDir.
            String coverPath = AppStorage.getCoverDir(BaseApp.context) + data.getMd5();
            if (new File(coverPath).exists()) {
                ImageLoader.load(mContext, coverPath, (ImageView) helper.getView(R.id.icon));
            } else {
                // The remote cover URL is the fallback when no cached file is found for this MD5.
                ImageLoader.load(mContext, data.getCoverUrl(), (ImageView) helper.getView(R.id.icon));
            }
        } else {
            // Without an MD5 no cache path can be built, so only the URL is used.
            ImageLoader.load(mContext, data.getCoverUrl(), (ImageView) helper.getView(R.id.icon));
        }
    }
}
