/*
 * Copies each view from a layout into its matching field of a TyDocDetailActivity, and clears
 * those fields again. bind looks up each id as a required view, casts it to the field's type and
 * assigns it. unbind sets the same fourteen fields back to null. Both lists must stay in step with
 * the activity's @Bind fields.
 */
package com.veltatec.tyelib.reader.ui.docDetail.standard;

import android.view.View;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;

public class TyDocDetailActivity$$ViewBinder<T extends TyDocDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds the view by id and then
    // casts it. The quoted text names the field in the failure that findRequiredView raises when
    // source has no view with that id.
    View view;
    view = finder.findRequiredView(source, R.id.download_btn, "field 'mBtnDownload'");
    target.mBtnDownload = finder.castView(view, R.id.download_btn, "field 'mBtnDownload'");
    view = finder.findRequiredView(source, R.id.open_btn, "field 'mBtnOpen'");
    target.mBtnOpen = finder.castView(view, R.id.open_btn, "field 'mBtnOpen'");
    view = finder.findRequiredView(source, R.id.open_with_other_btn, "field 'mBtnOpenWithOther'");
    target.mBtnOpenWithOther = finder.castView(view, R.id.open_with_other_btn, "field 'mBtnOpenWithOther'");
    view = finder.findRequiredView(source, R.id.doc_name_tv, "field 'mTvDocName'");
    target.mTvDocName = finder.castView(view, R.id.doc_name_tv, "field 'mTvDocName'");
    view = finder.findRequiredView(source, R.id.doc_author, "field 'mTvAuthor'");
    target.mTvAuthor = finder.castView(view, R.id.doc_author, "field 'mTvAuthor'");
    view = finder.findRequiredView(source, R.id.doc_cover, "field 'mIvCoverImage'");
    target.mIvCoverImage = finder.castView(view, R.id.doc_cover, "field 'mIvCoverImage'");
    view = finder.findRequiredView(source, R.id.document_size, "field 'mTvTypeAndSize'");
    target.mTvTypeAndSize = finder.castView(view, R.id.document_size, "field 'mTvTypeAndSize'");
    view = finder.findRequiredView(source, R.id.download_ll, "field 'mLLDownload'");
    target.mLLDownload = finder.castView(view, R.id.download_ll, "field 'mLLDownload'");
    view = finder.findRequiredView(source, R.id.open_ll, "field 'mLLOpen'");
    target.mLLOpen = finder.castView(view, R.id.open_ll, "field 'mLLOpen'");
    view = finder.findRequiredView(source, R.id.fav_doc_iv, "field 'mIvFavDoc'");
    target.mIvFavDoc = finder.castView(view, R.id.fav_doc_iv, "field 'mIvFavDoc'");
    view = finder.findRequiredView(source, R.id.fav_doc_hint_tv, "field 'mTvFavHint'");
    target.mTvFavHint = finder.castView(view, R.id.fav_doc_hint_tv, "field 'mTvFavHint'");
    view = finder.findRequiredView(source, R.id.fav_ll, "field 'mLlFavDoc'");
    target.mLlFavDoc = finder.castView(view, R.id.fav_ll, "field 'mLlFavDoc'");
    view = finder.findRequiredView(source, R.id.share_doc_btn, "field 'mBtnShareDoc'");
    target.mBtnShareDoc = finder.castView(view, R.id.share_doc_btn, "field 'mBtnShareDoc'");
    view = finder.findRequiredView(source, R.id.intellectual_tv, "field 'mTvIntellectualHint'");
    target.mTvIntellectualHint = finder.castView(view, R.id.intellectual_tv, "field 'mTvIntellectualHint'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the target no longer holds the views after unbind. A
    // field added to bind needs a matching line here.
    target.mBtnDownload = null;
    target.mBtnOpen = null;
    target.mBtnOpenWithOther = null;
    target.mTvDocName = null;
    target.mTvAuthor = null;
    target.mIvCoverImage = null;
    target.mTvTypeAndSize = null;
    target.mLLDownload = null;
    target.mLLOpen = null;
    target.mIvFavDoc = null;
    target.mTvFavHint = null;
    target.mLlFavDoc = null;
    target.mBtnShareDoc = null;
    target.mTvIntellectualHint = null;
  }
}
