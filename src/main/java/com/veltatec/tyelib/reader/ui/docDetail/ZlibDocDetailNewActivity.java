/*
 * Builds a document detail screen from an md5 passed in the intent. createPresenter reads the md5
 * and binds a DocDetailPagePresenter to it. showDocDetail then copies the loaded DocDetailViewData
 * into inherited fields and views, and ends in either the download/request state or an error
 * state. requestDocUrl fetches the same md5 again through the presenter's API service. The mapped
 * result is delivered by the presenter's subscriber. The shared md5 and presenter fields tie these
 * steps together.
 */
package com.veltatec.tyelib.reader.ui.docDetail;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import docsearch.DocDetailView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.sdk.data.DocInfoRequest;
import com.veltatec.tyelib.reader.ui.search.BaseZlibDocDetailActivity;

import config.AuthConfig;
import zlib.api.ZlibLink;
import app.util2.FileSizeFormatter;
import image.ImageLoader;
import app.mvp.BasePresenter;

import app.docdetail.DocDetailLoader;
import app.docdetail.DocDetailViewData;
import app.docdetail.LoadDetailSubscriber;
import app.docdetail.DocDetailPagePresenter;

public class ZlibDocDetailNewActivity extends BaseZlibDocDetailActivity implements DocDetailView {

    public DocDetailExResponse detailResponse = null;

    @Override
    public final int getLoadType() {
        return 1;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The md5 must be stored before the presenter is built, because the presenter and the
        // later cover URL both use it. It is null when the intent has no "md5" extra.
        md5 = getIntent().getStringExtra("md5");
        return new DocDetailPagePresenter(this, ZlibDocDetailNewActivity.this, md5);
    }

    @Override
    public final boolean usesNotification() {
        return false;
    }

    @Override
    public final void showDocDetail(Object data) {
        DocDetailViewData response = (DocDetailViewData) data;
        // toBlocking().first() holds the calling thread until the config observable emits its
        // first entry. The toast appears only when there is no entry and the md5 was also reported
        // missing.
        final ZlibLink entry = TyConfigManager.getInstance().getAvailableEntry().toBlocking().first();
        if ((entry == null) && (response.md5Missing == true)) {
            Toast.makeText(BaseApp.context, R.string.md5_fetch_failed, Toast.LENGTH_LONG).show();
        }
        mDocInfo = response.model;
        detailResponse = response.detail;
        zlibPageUrl = detailResponse.getZlibPageUrl();
        Log.e("ZlibDocDetailNew", "response:" + zlibPageUrl);
        docName = detailResponse.getDetail().getName();
        docAuthor = detailResponse.getDetail().getAuthor();
        docFileType = detailResponse.getDetail().getDocType();
        fileSize = detailResponse.getDetail().getFileSize();
        // The label joins the type and the formatted size with a slash. For example, type "pdf"
        // gives "pdf/" followed by whatever FileSizeFormatter returns for the byte count.
        String typeAndSize = detailResponse.getDetail().getDocType() + "/" + FileSizeFormatter.formatFileSize(detailResponse.getDetail().getFileSize());
        mTvTypeAndSize.setText(typeAndSize);
        mTvDocName.setText(docName);
        mTvAuthor.setText(docAuthor);
        ImageLoader.load(this, AuthConfig.getCoverUrl(md5), mIvCoverImage);
        mLlFavDoc.setVisibility(View.VISIBLE);
        // The inherited flag is set before updateFavState so that stored state and the shown state
        // agree.
        isFavorite = response.favorite;
        updateFavState(isFavorite);
        if (TyConfigManager.getInstance().isAllowDownloadInUIThread() == true) {
            mBtnShareDoc.setVisibility(View.VISIBLE);
        } else {
            mBtnShareDoc.setVisibility(View.GONE);
        }
        // Only visibility depends on the config flag; the share button is enabled in both
        // branches.
        mBtnShareDoc.setEnabled(true);
        // With no error, the download state is refreshed first, then the request state from the
        // whole response. Otherwise only the error is shown.
        if (response.error == null) {
            this.updateDownloadState();
            this.updateRequestState(response);
        } else {
            this.showDownloadState(response.error);
        }
    }

    @Override
    public final void requestDocUrl() {
        // This relies on createPresenter having returned a DocDetailPagePresenter.
        DocDetailPagePresenter detailPresenter = (DocDetailPagePresenter) presenter;
        // The loading view is shown before the request is subscribed, so it is visible for the
        // whole fetch.
        detailPresenter.mView.showLoading();
        DocInfoRequest request = new DocInfoRequest();
        request.setMd5(detailPresenter.md5);
        // DocDetailLoader maps the API response and LoadDetailSubscriber receives it, both bound
        // to this presenter. addSubscription hands the subscription to the presenter.
        detailPresenter.addSubscription(detailPresenter.mTyApiServiceV2.getDocDetail(request).map(new DocDetailLoader(detailPresenter)), new LoadDetailSubscriber(detailPresenter));
    }
}
