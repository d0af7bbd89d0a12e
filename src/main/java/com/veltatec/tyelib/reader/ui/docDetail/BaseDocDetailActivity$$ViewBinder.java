/*
 * Binds the thirteen views of the document detail layout to the public fields of a
 * BaseDocDetailActivity and clears them again. bind looks up each id in the source with
 * findRequiredView, which fails when the view is absent. castView then gives it the type of the
 * target field, and the quoted field name appears in the failure message. unbind nulls every field
 * bound here, and DocDetailActivity's binder calls both methods through super before handling its
 * own two fields.
 */
package com.veltatec.tyelib.reader.ui.docDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;

/**
 * BaseDocDetailActivity绑定的ViewBinder
 */
public class BaseDocDetailActivity$$ViewBinder<T extends BaseDocDetailActivity> implements
    ButterKnife.ViewBinder<T> {

  /**
   * Called by ButterKnife.bind in BaseActivity.onCreate after setContentView, so the layout passed
   * as source must already contain every id listed here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_download, "field 'mBtnDownload'");
    target.mBtnDownload = finder.castView(view, R.id.btn_download, "field 'mBtnDownload'");
    view = finder.findRequiredView(source, R.id.btn_open, "field 'mBtnOpen'");
    target.mBtnOpen = finder.castView(view, R.id.btn_open, "field 'mBtnOpen'");
    view = finder.findRequiredView(source, R.id.btn_open_with_other, "field 'mBtnOpenWithOther'");
    target.mBtnOpenWithOther =
        finder.castView(view, R.id.btn_open_with_other, "field 'mBtnOpenWithOther'");
    view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'mTvDocName'");
    target.mTvDocName = finder.castView(view, R.id.tv_doc_name, "field 'mTvDocName'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.iv_cover_image, "field 'mIvCoverImage'");
    target.mIvCoverImage = finder.castView(view, R.id.iv_cover_image, "field 'mIvCoverImage'");
    view = finder.findRequiredView(source, R.id.ll_download, "field 'mLLDownload'");
    target.mLLDownload = finder.castView(view, R.id.ll_download, "field 'mLLDownload'");
    view = finder.findRequiredView(source, R.id.ll_open, "field 'mLLOpen'");
    target.mLLOpen = finder.castView(view, R.id.ll_open, "field 'mLLOpen'");
    // The field mIvFavDoc takes the view at id cb_fav_doc; ids and field names do not always share
    // a stem, so a layout change must be matched by id.
    view = finder.findRequiredView(source, R.id.cb_fav_doc, "field 'mIvFavDoc'");
    target.mIvFavDoc = finder.castView(view, R.id.cb_fav_doc, "field 'mIvFavDoc'");
    view = finder.findRequiredView(source, R.id.tv_fav_hint, "field 'mTvFavHint'");
    target.mTvFavHint = finder.castView(view, R.id.tv_fav_hint, "field 'mTvFavHint'");
    view = finder.findRequiredView(source, R.id.ll_fav_doc, "field 'mLlFavDoc'");
    target.mLlFavDoc = finder.castView(view, R.id.ll_fav_doc, "field 'mLlFavDoc'");
    view = finder.findRequiredView(source, R.id.btn_share_doc, "field 'mBtnShareDoc'");
    target.mBtnShareDoc = finder.castView(view, R.id.btn_share_doc, "field 'mBtnShareDoc'");
    view = finder.findRequiredView(source, R.id.tv_intellectual_property_hint, "field 'mTvIntellectualHint'");
    target.mTvIntellectualHint = finder.castView(view, R.id.tv_intellectual_property_hint, "field 'mTvIntellectualHint'");
  }

  /**
   * Releases every view reference taken in bind, which leaves the fields null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mBtnDownload = null;
    target.mBtnOpen = null;
    target.mBtnOpenWithOther = null;
    target.mTvDocName = null;
    target.mTvAuthor = null;
    target.mIvCoverImage = null;
    target.mLLDownload = null;
    target.mLLOpen = null;
    target.mIvFavDoc = null;
    target.mTvFavHint = null;
    target.mLlFavDoc = null;
    target.mBtnShareDoc = null;
    target.mTvIntellectualHint = null;
  }
}
