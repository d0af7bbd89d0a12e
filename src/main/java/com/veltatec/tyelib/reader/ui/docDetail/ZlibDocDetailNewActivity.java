package com.veltatec.tyelib.reader.ui.docDetail;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import detailview.DocDetailView;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.sdk.data.DocInfoRequest;
import com.veltatec.tyelib.reader.ui.search.BaseZlibDocDetailActivity;

import cover.CoverUrls;
import entry.ServiceEntry;
import formatting.SizeFormatter;
import image.ImageLoader;
import mvp.RootPresenter;

import docdetail.DocDetailMapper;
import docdetail.DocDetailResult;
import docdetail.DocDetailSubscriber;
import docdetail.ZlibDocDetailPresenter;

public class ZlibDocDetailNewActivity extends BaseZlibDocDetailActivity implements DocDetailView {

    public DocDetailExResponse detailResponse = null;

    @Override
    public final int getLoadType() {
        return 1;
    }

    @Override
    public final RootPresenter createPresenter() {
        // The md5 must be set before the presenter is built, because the presenter receives it
        // here and later requests read it from the presenter.
        md5 = getIntent().getStringExtra("md5");
        return new ZlibDocDetailPresenter(this, ZlibDocDetailNewActivity.this, md5);
    }

    @Override
    public final boolean isLegacyDetail() {
        return false;
    }

    @Override
    public final void showDocDetail(Object data) {
        DocDetailResult response = (DocDetailResult) data;
        // This blocks the calling thread until the config observable emits its first entry.
        final ServiceEntry entry = TyConfigManager.getInstance().getAvailableEntry().toBlocking().first();
        // The toast appears only when there is no entry and the md5 is missing, and the screen is
        // still filled in afterwards.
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
        // This is the doc type and the formatted size joined by a slash, such as the type, "/",
        // and the size text.
        String tyeoAndSize = detailResponse.getDetail().getDocType() + "/" + SizeFormatter.format(detailResponse.getDetail().getFileSize());
        mTvTypeAndSize.setText(tyeoAndSize);
        mTvDocName.setText(docName);
        mTvAuthor.setText(docAuthor);
        ImageLoader.load(this, CoverUrls.fromMd5(md5), mIvCoverImage);
        mLlFavDoc.setVisibility(View.VISIBLE);
        isFavorite = response.downloadable;
        updateFavState(isFavorite);
        // The share button's visibility follows the config flag, but the button is always
        // re-enabled.
        if (TyConfigManager.getInstance().isAllowDownloadInUIThread() == true) {
            mBtnShareDoc.setVisibility(View.VISIBLE);
        } else {
            mBtnShareDoc.setVisibility(View.GONE);
        }
        mBtnShareDoc.setEnabled(true);
        // Without an error, the download and request states are refreshed; with an error, only the
        // error state is shown.
        if (response.error == null) {
            this.updateDownloadState();
            this.updateRequestState(response);
        } else {
            this.showDownloadState(response.error);
        }
    }

    @Override
    public final void requestDocUrl() {
        // This relies on createPresenter having returned a ZlibDocDetailPresenter.
        ZlibDocDetailPresenter detailPresenter = (ZlibDocDetailPresenter) presenter;
        detailPresenter.mView.showLoading();
        DocInfoRequest request = new DocInfoRequest();
        request.setMd5(detailPresenter.md5);
        detailPresenter.addSubscription(detailPresenter.mTyApiServiceV2.getDocDetail(request).map(new DocDetailMapper(detailPresenter)), new DocDetailSubscriber(detailPresenter));
    }
}
