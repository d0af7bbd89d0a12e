/*
 * Adds a single modal progress dialog on top of BaseActivity for the LoadingView contract. The two
 * show methods build and show the dialog only while loadingDialog is null, so repeated calls keep
 * one dialog on screen, and dismissLoading cancels it and clears the field so the next show builds
 * a new one. Exceptions thrown while building, showing or cancelling are swallowed.
 */
package com.veltatec.tyelib.reader.ui.base;

import com.veltatec.tyelib.reader.R;
import dialog.AlertDialog2;

import app.mvp.BasePresenter;
import app.mvp.LoadingView;

public abstract class BaseLoadingActivity<T extends BasePresenter> extends BaseActivity<T>
  implements LoadingView{

  /**
   * Non-null from a show call until dismissLoading; this null check is what stops dialogs from
   * stacking.
   */
  public AlertDialog2 loadingDialog = null;
  /**
   * 显示loading
   */
  @Override
  public final void showLoading() {
    try {
      if (loadingDialog == null) {
        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(this);
        builder.content(R.string.doc_detail_dialog_loading);
        builder.progress();
        // Not cancelable, so the dialog stays until dismissLoading is called.
        builder.cancelable = false;
        loadingDialog = new AlertDialog2(builder);
        loadingDialog.show();
      }
    } catch (Exception ignore) {
    }
  }

  @Override
  public final void dismissLoading() {
    try {
      if (loadingDialog != null) {
        loadingDialog.cancel();
        loadingDialog = null;
      }
    } catch (Exception ignore) {
    }
  }

  public final void showLoadingWithText(String text) {
    try {
      if (loadingDialog == null) {
        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(this);
        builder.content(text);
        builder.progress();
        builder.cancelable = false;
        loadingDialog = new AlertDialog2(builder);
        loadingDialog.show();
      }
    } catch (Exception ignore) {
    }
  }
}
