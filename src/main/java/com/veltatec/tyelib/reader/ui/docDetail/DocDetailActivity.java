/*
 * Detail screen for a document identified by the md5 in the starting intent. initData reads the
 * md5. initViews then, once READ_EXTERNAL_STORAGE is held or granted, shows the loading dialog and
 * asks DocDetailPresenter to load the detail. showDetail fills the texts, cover, favorite state
 * and download state, and picks the open or download block by checking a local file's md5.
 * Download callbacks post to the UI thread and, under lock, skip their work once onDestroy has
 * nulled the presenter.
 */
package com.veltatec.tyelib.reader.ui.docDetail;

import android.Manifest;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.artifex.mupdf.utils.MD5Utils;
import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.data.DocDetail;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.service.DownloadService;

import app.docdetail.DocDetailPresenter;
import app.docdetail.DocDetailView;
import app.docdetail.DocPageAdapter;
import app.docdetail.DocPageClickListener;

import app.download.DownloadManager;

import app.util2.FileSizeFormatter;

import image.ImageLoader;

import java.io.File;
import java.util.Objects;

import app.mvp.BasePresenter;

import permission.PermissionCallback;

import app.util.AppUtils;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;

/**
 * 图书详情页面
 */
public class DocDetailActivity extends BaseDocDetailActivity implements
    DocDetailView {

  @Bind(R.id.gv_doc_detail)
  public GridView mGridView;
  @Bind(R.id.tv_type_and_size)
  public TextView mTvTypeAndSize;
  /**
   * Null until showDetail receives a response; openDocument and onDownloadCompleted read its
   * detail, so they depend on showDetail having run.
   */
  public DocDetailExResponse detailResponse = null;
  /**
   * Set when a verified local file exists or a download completes; getDownloadPath returns it, and
   * it stays empty otherwise.
   */
  public String localFilePath = "";

  /**
   * Runs after initData, so md5 is already read; denying the permission finishes the screen.
   */
  @Override
  public final void initViews() {
    super.initViews();
    //默认显示下载模块, 隐藏打开模块
    mLLDownload.setVisibility(View.VISIBLE);
    mLLOpen.setVisibility(View.GONE);
    mTvIntellectualHint.setVisibility(View.INVISIBLE);
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    if (hasAllPermissions(permissions)) {
      showLoading();
      ((DocDetailPresenter) presenter).loadDocDetail(md5);
    } else {
      checkAndRequestPermissions(permissions, new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
          showLoading();
          ((DocDetailPresenter) presenter).loadDocDetail(md5);
        }

        @Override
        public void onPermissionDenied() {
          finish();
        }
      });
    }
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_doc_detail;
  }

  @Override
  public final void initData() {
    // getStringExtra returns null when the intent lacks the extra, and that null is then passed to
    // loadDocDetail.
    md5 = getIntent().getStringExtra("md5");
  }

  @Override
  public final int getLoadType() {
    return 0;
  }

  /**
   * Starts a partial download and the download service for this md5, with the file name built by
   * the presenter.
   */
  @Override
  public final void openDocument() {
    DocDetailPresenter presenter = (DocDetailPresenter) this.presenter;
    DocDetail detail = detailResponse.getDetail();
    String fileName = presenter.buildFileName(detail);

    AppUtils.startPartDownload(
        BaseApp.context, detail.getMd5(), fileName, detail.getFileSize()
    );
    DownloadService.startDownService(BaseApp.context, detail.getMd5(), fileName);
  }

  /**
   * The UI flips right after the presenter call, without waiting for its result; adding passes 0
   * and the current time in milliseconds.
   */
  @Override
  public final void toggleFavorite() {
    if (!isFavorite) {
      ((DocDetailPresenter) presenter).addFavorite(md5, docName, fileSize, docFileType, docAuthor, 0,
          zlibPageUrl, System.currentTimeMillis()
      );
      //修改ui
      isFavorite = true;
      updateFavState(true);
    } else {
      ((DocDetailPresenter) presenter).removeFavorite(md5, zlibPageUrl);
      //恢复ui为未收藏的状态
      isFavorite = false;
      updateFavState(false);
    }
  }

  /**
   * A failed load closes the screen after the toast.
   */
  @Override
  public final void showLoadFailed() {
    dismissLoading();
    Toast.makeText(BaseApp.context, R.string.doc_detail_load_failed, Toast.LENGTH_LONG)
        .show();
    finish();
  }

  /**
   * A null response only dismisses the loading dialog and leaves every field and view as it was.
   */
  @Override
  public final void showDetail(Object resp, boolean isFavoritedDoc, Exception exception) {
    DocDetailExResponse response = (DocDetailExResponse)resp;
    dismissLoading();
    if (response == null) {
      return;
    }
    //更新detailResponse
    this.detailResponse = response;
    //更新需要的参数
    this.docName = response.getDetail().getName();
    this.docAuthor = detailResponse.getDetail().getAuthor();
    this.docFileType = detailResponse.getDetail().getDocType();
    this.fileSize = detailResponse.getDetail().getFileSize();
    mTvDocName.setText(response.getDetail().getName());
    mTvAuthor.setText(response.getDetail().getAuthor());
    String fileType = response.getDetail().getDocType()
        + "/"
        + FileSizeFormatter.formatFileSize(response.getDetail().getFileSize());
    mTvTypeAndSize.setText(fileType);
    //根据配置决定是否显示分享按钮
    if (!TyConfigManager.getInstance().isAllowDownloadInUIThread()) {
      mBtnShareDoc.setVisibility(View.GONE);
    } else {
      mBtnShareDoc.setVisibility(View.VISIBLE);
    }
    //分享按钮可用
    mBtnShareDoc.setEnabled(true);
    // Enabled here unconditionally; showDownloadState at the end of the method disables it again
    // when the permission check reported an exception.
    String download = getString(R.string.btn_download_text, 1);
    mBtnDownload.setText(download);
    mBtnDownload.setEnabled(true);
    mBtnDownload.setVisibility(View.VISIBLE);

    //隐藏gridView
    mGridView.setVisibility(View.INVISIBLE);
    // The grid is INVISIBLE rather than GONE, so it keeps its layout space while getting its
    // adapter and click listener.
    mGridView.setAdapter(new DocPageAdapter(md5));
    mGridView.setOnItemClickListener(new DocPageClickListener(this.detailResponse));

    //利用加载库加载封面
    ImageLoader.load(
        this,
        ApiRetrofit.getBaseUrl() + "v2/image?md5="
            + response.getDetail().getMd5()
            + "&pageNum=1&type=thumb",
        mIvCoverImage
    );
    //判断文件是否存在,如果存在但md5不一致,则将文件删除
    String fileName = ((DocDetailPresenter) presenter).buildFileName(this.detailResponse.getDetail());
    // Directory and file name are joined with no separator added.
    String filePath = getDocFilePath() + fileName;
    File file = new File(filePath);
    if (file.exists()) {
      //检查文件的md5是否与详情中的md5相同
      String fileMd5 = MD5Utils.getMd5ByFile(file);
      // The comparison ignores case, so hex digits match in either case; a mismatch or a null md5
      // deletes the file and leaves the download block showing.
      if (fileMd5 != null && fileMd5.equalsIgnoreCase(response.getDetail().getMd5())) {
        this.localFilePath = filePath;
        mLLOpen.setVisibility(View.VISIBLE);
        mLLDownload.setVisibility(View.GONE);
      } else {
        file.delete();
      }
    } else {
      //在子线程中进行检查
      new Thread(new LocalDocChecker(this)).start();
    }
    mLlFavDoc.setVisibility(View.VISIBLE);
    this.isFavorite = isFavoritedDoc;
    updateFavState(isFavoritedDoc);
    //根据检查结果更新下载按钮
    showDownloadState(exception);
  }

  /**
   * Events for other documents are ignored, and a null this.md5 never matches. Example: a progress
   * of 42 shows "download progress:42%" and keeps the button disabled.
   */
  @Override
  public final void updateDownloadProgress(String md5, int progress) {
    if (!md5.equalsIgnoreCase(this.md5)) {
      return;
    }
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // onDestroy nulls the presenter while holding the same lock, so a runnable that runs after
        // destruction sees null and touches no views.
        synchronized (lock) {
          if (presenter == null) {
            return;
          }
          mBtnDownload.setEnabled(false);
          mBtnDownload.setText("download progress:" + progress + "%");
        }
      }
    });
  }

  /**
   * Only filters by md5; a start event causes no UI change.
   */
  @Override
  public final void onDownloadStart(String md5) {
    if (!md5.equalsIgnoreCase(this.md5)) {
      return;
    }
  }

  /**
   * Builds localFilePath the same way showDetail does and swaps the download block for the open
   * block.
   */
  @Override
  public final void onDownloadCompleted(String md5) {
    if (!md5.equalsIgnoreCase(this.md5)) {
      return;
    }
    ThreadUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        synchronized (lock) {
          if (presenter == null) {
            return;
          }
          DocDetailPresenter docDetailPresenter = (DocDetailPresenter) presenter;
          String fileName = docDetailPresenter.buildFileName(detailResponse.getDetail());
          localFilePath = getDocFilePath() + fileName;
          mLLDownload.setVisibility(View.GONE);
          mLLOpen.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Passes this activity as both constructor arguments.
   */
  @Override
  public final BasePresenter createPresenter() {
    return new DocDetailPresenter(this, this);
  }

  /**
   * super runs first, which unregisters the activity and detaches the view; unregistering the
   * download listener and nulling view and presenter then happen under the lock the UI runnables
   * check.
   */
  @Override
  public final void onDestroy() {
    synchronized (lock) {
      super.onDestroy();
      DocDetailPresenter docDetailPresenter = (DocDetailPresenter) this.presenter;
      Objects.requireNonNull(docDetailPresenter);
      DownloadManager.getInstance().removeListener(docDetailPresenter.downloadListener);
      docDetailPresenter.mView = null;
      this.presenter = null;
    }
  }

  /**
   * 获取下载路径，这里需要获取到真正的文件存储地址
   *
   * @return 存储地址
   */
  @Override
  public final String getDownloadPath() {
    // Empty until a verified or completed download sets localFilePath; both open handlers in the
    // base class pass this value on.
    return this.localFilePath;
  }

}
