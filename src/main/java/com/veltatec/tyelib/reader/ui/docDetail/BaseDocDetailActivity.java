/*
 * Shared screen logic for one document's details: download, open in the in-app reader or another
 * app, favorite and share. initLayout starts with the download block visible, the open block
 * hidden and a reader helper bound to its service. initViews disables the download button, and
 * showDownloadState enables it only when the server's permission check returned no exception.
 * Downloads and opens run through RxJava pipelines that work on the io scheduler and deliver on
 * the main thread. Subclasses supply the load type, file path, favoriting and opening, and the
 * md5, page url, name, author, type and size fields feed the download-permission and share-code
 * requests.
 */
package com.veltatec.tyelib.reader.ui.docDetail;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiException;

import butterknife.Bind;


import com.zenvovel.common.FBReaderHelper;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermReq;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocReq;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocResp;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;
import com.veltatec.tyelib.reader.ui.base.BaseLoadingActivity;

import app.zenlanix.UserSession;

import app.deviceid.DeviceIDManager;

import app.docdetail.DocDetailCallback;
import app.docdetail.DocDetailClickListener;
import app.docdetail.DownloadPermObservable;
import app.docdetail.DownloadPermSubscriber;
import app.docdetail.OpenDocSubscriber;
import app.docdetail.OpenWithOtherSubscriber;

import app.docs.RecentDocOpener;
import app.docs.ThirdPartyDocOpener;

import java.util.Objects;

import mapper.OpenDocFlatMapper;

import app.mvp.BasePresenter;
import app.mvp.FavoritePresenter;
import app.mvp.ShareDocSubscriber;
import app.mvp.ShareDocView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.cache.AppStorage;

/**
 * 展示图书详情的抽象类,根据不同的数据展示见具体实现
 */
public abstract class BaseDocDetailActivity<T extends BasePresenter> extends BaseLoadingActivity<T>
       implements ShareDocView,View.OnClickListener {

  /**
   * Filled through the view binder during onCreate; null before setContentView and after unbind.
   */
  @Bind(R.id.btn_download)
  public Button mBtnDownload;
  @Bind(R.id.btn_open)
  public Button mBtnOpen;
  @Bind(R.id.btn_open_with_other)
  public Button mBtnOpenWithOther;
  @Bind(R.id.tv_doc_name)
  public TextView mTvDocName;
  @Bind(R.id.tv_author)
  public TextView mTvAuthor;
  @Bind(R.id.iv_cover_image)
  public ImageView mIvCoverImage;
  @Bind(R.id.ll_download)
  public LinearLayout mLLDownload;
  @Bind(R.id.ll_open)
  public LinearLayout mLLOpen;
  @Bind(R.id.cb_fav_doc)
  public ImageView mIvFavDoc;
  @Bind(R.id.tv_fav_hint)
  public TextView mTvFavHint;
  @Bind(R.id.ll_fav_doc)
  public LinearLayout mLlFavDoc;
  @Bind(R.id.btn_share_doc)
  public Button mBtnShareDoc;
  @Bind(R.id.tv_intellectual_property_hint)
  public TextView mTvIntellectualHint;

  /**
   * Created in initLayout and handed to RecentDocOpener when the open button is used.
   */
  public FBReaderHelper readerHelper = null;

  /**
   * Mirrors the favorite icon; subclasses flip it in toggleFavorite, while updateFavState only
   * redraws.
   */
  public boolean isFavorite = false;

  //用于加载详细信息的参数
  public String md5 = "";

  /**
   * Sent with download-permission and share requests; the share request sends "0" when it is
   * empty.
   */
  public String zlibPageUrl = "";

  public String docSource = "";



  /**
   * Subclasses lock on it so UI updates posted by download callbacks cannot interleave with
   * onDestroy.
   */
  public Object lock = new Object();
  public String docName = "";
  public String docAuthor = "";
  public String docFileType = "";

  public long fileSize = 0;

  @Override public void beforeCreate() {
  }

  /**
   * All four buttons share one kind of DocDetailClickListener with argument 0, while the favorite
   * row uses this activity's onClick; the favorite row stays hidden until a subclass shows it.
   */
  @Override
  public void initViews() {
    //初始化按钮显示
    String download = getString(R.string.btn_download_text, 1);
    mBtnDownload.setText(download);
    mBtnDownload.setEnabled(false);

    mLlFavDoc.setVisibility(View.GONE);
    mBtnDownload.setOnClickListener(new DocDetailClickListener(this, 0));
    mBtnOpen.setOnClickListener(new DocDetailClickListener(this, 0));
    mBtnShareDoc.setOnClickListener(new DocDetailClickListener(this, 0));
    mBtnOpenWithOther.setOnClickListener(new DocDetailClickListener(this, 0));
    mLlFavDoc.setOnClickListener(this);
  }

  @Override public void initLayout() {
    mLLDownload.setVisibility(View.VISIBLE);
    mLLOpen.setVisibility(View.GONE);
    mBtnShareDoc.setEnabled(false);

    readerHelper = new FBReaderHelper(this);
    readerHelper.bindToService(null);
  }

  public abstract int getLoadType();

  public abstract void openDocument();

  /**
   * 请求下载权限
   */
  public final DownloadPermResponse requestDownloadPermission(String docName, String docMd5,
      long fileSize,
      String docFileType, String pageUrl) throws Exception {
    DownloadPermReq request = new DownloadPermReq();
    request.setUserID(UserSession.instance.userId);
    request.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
    request.setDocName(docName);
    request.setDocMd5(docMd5);
    request.setFileSize(fileSize);
    request.setDocFileType(docFileType);
    request.setZlibPageUrl(pageUrl);

    // toBlocking().first() waits for the first emitted response.
    DownloadPermResponse resp = ApiRetrofit.getInstance().getTyApiServiceV2()
        .checkDownloadPermission(request).toBlocking().first();
    Exception exception = resp.getException();
    if (exception != null) {
      throw exception;
    }

    return resp;
  }

  /**
   * 开始执行一次下载过程，将下载按钮置为不可用, 然后在io线程中执行, 在主线程中处理结果.
   * 该方法只能在主线程中调用.
   */
  public final void startDownload() {
    // Disabled first so further taps cannot start a second permission check while this one runs;
    // showDownloadState enables it again.
    mBtnDownload.setEnabled(false);

    // DownloadPermObservable does its work on the io scheduler, and DownloadPermSubscriber
    // receives the result on the main thread.
    Observable.create(new DownloadPermObservable(this))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new DownloadPermSubscriber(this));
  }

  public abstract void toggleFavorite();

  /**
   * 切换收藏状态
   */
  public final void updateFavState(boolean isFavoritedDoc) {
    if (isFavoritedDoc) {
      mIvFavDoc.setImageResource(R.drawable.icon_favorited);
      mTvFavHint.setText(R.string.doc_detail_unfavorite);
    } else {
      mIvFavDoc.setImageResource(R.drawable.icon_not_favorite);
      mTvFavHint.setText(R.string.doc_detail_favorite);
    }
  }

  /**
   * 根据当前的检查状态显示按钮
   */
  public final void showDownloadState(Exception exception) {
    if (exception == null) {
      String download = getString(R.string.btn_download_text, 1);
      mBtnDownload.setText(download);
      mBtnDownload.setEnabled(true);
      mTvIntellectualHint.setVisibility(View.INVISIBLE);
    } else {
      mBtnDownload.setEnabled(false);
      mBtnDownload.setVisibility(View.VISIBLE);
      String download = getString(R.string.btn_download_text, 1);
      mBtnDownload.setText(download);
      mTvIntellectualHint.setVisibility(View.VISIBLE);
      if (exception instanceof ApiException) {
        mBtnDownload.setText(R.string.btn_not_allow_download);
        mTvIntellectualHint.setText(((ApiException) exception).getExceptionMsg());
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btn_download) {
      // Only READ_EXTERNAL_STORAGE is checked; when it is missing, DocDetailCallback receives the
      // grant or denial.
      String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
      //先检查是否有读写权限
      if (hasAllPermissions(permissions)) {
        startDownload();
      } else {
        checkAndRequestPermissions(permissions, new DocDetailCallback(this));
      }
    } else if (v.getId() == R.id.btn_open) {
      // The path comes from the subclass and is the file that RecentDocOpener opens with the
      // reader helper.
      String path = getDownloadPath();
      Observable.create(new RecentDocOpener(path, this, readerHelper))
          .flatMap(new OpenDocFlatMapper())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new OpenDocSubscriber());
    } else if (v.getId() == R.id.btn_open_with_other) {
      String path = getDownloadPath();
      Observable.create(new ThirdPartyDocOpener(path, this))
          .flatMap(new OpenDocFlatMapper())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new OpenWithOtherSubscriber());
    } else if (v.getId() == R.id.ll_fav_doc) {
      toggleFavorite();
    }else if (v.getId() == R.id.btn_share_doc) {
      // Requires the subclass presenter to be a FavoritePresenter; the cast throws for another
      // type, and requireNonNull throws when there is no presenter.
      FavoritePresenter favoritePresenter = (FavoritePresenter) presenter;
      Objects.requireNonNull(favoritePresenter);
      DeviceIDManager deviceIdManager = DeviceIDManager.INSTANCE;
      // 只有设备id有效时才请求分享码
      if (deviceIdManager.getServerDeviceId() > 0L) {
        ((ShareDocView) favoritePresenter.mView).showLoading();
        // Empty values are replaced: an md5 of "" is sent as "0", and so is an empty page url.
        String docMd5 = TextUtils.isEmpty(md5) ? "0" : md5;
        String pageUrl = TextUtils.isEmpty(zlibPageUrl) ? "0" : zlibPageUrl;
        long deviceId = deviceIdManager.getServerDeviceId();
        long userId = UserSession.instance.userId;
        ShareDocReq request = new ShareDocReq();
        request.setDeviceID(deviceId);
        request.setUserID(userId);
        request.setDocMd5(docMd5);
        request.setZlibPageUrl(pageUrl);
        request.setDocName(docName);
        request.setAuthor(docAuthor);
        request.setDocFileType(docFileType);
        request.setDocFileSize(fileSize);
        // The call is registered with the presenter, and its result reaches ShareDocSubscriber.
        favoritePresenter.addSubscription(
            favoritePresenter.mTyApiServiceV2.createShareDocCode(request),
            new ShareDocSubscriber(favoritePresenter)
        );
      }
    }
  }

  /**
   * Returns the storage directory for this md5; callers append the file name directly, so the
   * value serves as a path prefix.
   */
  public final String getDocFilePath(){
    return AppStorage.findSubDir(this, md5);
  }

  public abstract String getDownloadPath();

  @Override
  public final void showShareDoc(ShareDocResp shareDocResp) {
    // The share text is built from docName and the server's share code, and the chooser lets the
    // user pick the receiving app.
    String code = shareDocResp.getShareCode();
    String shareText =
        getString(R.string.share_content_hint, this.docName, code
        );
    Intent share = new Intent();
    share.setAction(Intent.ACTION_SEND);
    share.setType("text/plain");
    share.putExtra(Intent.EXTRA_TEXT, shareText);
    startActivity(Intent.createChooser(share, "Share"));
  }

  @Override
  public final void showError(Throwable throwable) {
    // The toast prefers the current foreground activity as its context, falling back to this one.
    Toast.makeText(BaseActivity.topActivity != null ? BaseActivity.topActivity : this,
        "error:" + throwable.getMessage(), Toast.LENGTH_LONG)
        .show();
  }
}
