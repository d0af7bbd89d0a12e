/*
 * Detail screen opened from a search result. createPresenter copies the intent extras into the
 * inherited document fields and builds a DocDetailPresenter from them. requestDocUrl subscribes
 * DocDetailOnSubscribe through that presenter, and showDocDetail receives the result.
 * showDocDetail fills the views, then calls updateDownloadState and updateRequestState, or
 * showDownloadState on error. Downloads from this screen use the notification variant, and
 * favorites are saved with load type 2.
 */
package com.veltatec.tyelib.reader.ui.search;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import docsearch.DocDetailOnSubscribe;
import docsearch.DocDetailPresenter;
import docsearch.DocDetailSubscriber;
import docsearch.DocDetailView;

import app.mvp.BasePresenter;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;

import app.util2.FileSizeFormatter;

import config.AuthConfig;

import image.ImageLoader;

import zlib.api.ZlibLink;

import app.docdetail.DocDetailViewData;

import rx.Observable;

public class ZlibSearchDocDetailActivity extends BaseZlibDocDetailActivity implements DocDetailView {

    @Override
    public final boolean usesNotification() {
        return true;
    }

    @Override
    public final void requestDocUrl() {
        DocDetailPresenter presenter = (DocDetailPresenter) this.presenter;
        presenter.addSubscription(
                Observable.create(new DocDetailOnSubscribe(presenter)),
                new DocDetailSubscriber(presenter)
        );
    }

    @Override
    public final void showDocDetail(Object result) {
        DocDetailViewData viewData = (DocDetailViewData) result;
        // Blocks the calling thread until the config manager's observable emits its first entry.
        ZlibLink currentEntry = TyConfigManager.getInstance().getAvailableEntry().toBlocking().first();
        // The md5 warning is shown only when no entry is available and the result reports the md5
        // as missing.
        if (currentEntry == null && viewData.md5Missing) {
            Toast.makeText(BaseApp.context, R.string.tv_find_md5_failed, Toast.LENGTH_LONG).show();
        }

        // Must be set before updateDownloadState, which reads mDocInfo.valid.
        mDocInfo = viewData.model;
        Log.e("ZlibSearchDocDetail", "name:" + docName);
        mTvDocName.setText(docName);
        mTvAuthor.setText(docAuthor);
        String typeAndSize = docFileType + "/" + FileSizeFormatter.formatFileSize(fileSize);
        mTvTypeAndSize.setText(typeAndSize);
        ImageLoader.load(this, AuthConfig.getCoverUrl(md5), mIvCoverImage);

        mLlFavDoc.setVisibility(View.VISIBLE);
        isFavorite = viewData.favorite;

        // The share button is shown only when the config manager allows downloading on the UI
        // thread.
        if (TyConfigManager.getInstance().isAllowDownloadInUIThread()) {
            mBtnShareDoc.setVisibility(View.VISIBLE);
        } else {
            mBtnShareDoc.setVisibility(View.GONE);
        }
        mBtnShareDoc.setEnabled(true);

        if (isFavorite) {
            mIvFavDoc.setImageResource(R.drawable.icon_favorited);
        } else {
            mIvFavDoc.setImageResource(R.drawable.icon_not_favorite);
        }

        // Without an error, updateDownloadState runs before updateRequestState, so its listener
        // and queued state are set first.
        if (viewData.error == null) {
            updateDownloadState();
            updateRequestState(viewData);
        } else {
            showDownloadState(viewData.error);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final BasePresenter createPresenter() {
        md5 = getIntent().getStringExtra("md5");
        zlibPageUrl = getIntent().getStringExtra("zlib_page_url");
        // docSource is filled from the cover_image_url extra.
        docSource = getIntent().getStringExtra("cover_image_url");
        docName = getIntent().getStringExtra("doc_name");
        docAuthor = getIntent().getStringExtra("author");
        docFileType = getIntent().getStringExtra("file_type");
        // file_size must be a decimal string; a missing or non-numeric extra throws
        // NumberFormatException.
        fileSize = Long.parseLong(getIntent().getStringExtra("file_size"));

        return new DocDetailPresenter(this, this, md5, docName, zlibPageUrl, docFileType, fileSize);
    }

    @Override
    public final int getLoadType() {
        // Passed to addFavorite when the base class saves a favorite.
        return 2;
    }
}
