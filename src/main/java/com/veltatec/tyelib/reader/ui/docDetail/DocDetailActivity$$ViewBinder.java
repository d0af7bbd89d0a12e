/*
 * Extends the base detail binder with the grid view and the type-and-size text of
 * DocDetailActivity. Both methods call super first, so one call handles the thirteen shared fields
 * plus these two.
 */
package com.veltatec.tyelib.reader.ui.docDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;

/**
 * DocDetailActivity绑定的ViewBinder
 */
public class DocDetailActivity$$ViewBinder<T extends DocDetailActivity> extends
    BaseDocDetailActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gv_doc_detail, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gv_doc_detail, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.tv_type_and_size, "field 'mTvTypeAndSize'");
    target.mTvTypeAndSize = finder.castView(view, R.id.tv_type_and_size, "field 'mTvTypeAndSize'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mGridView = null;
    target.mTvTypeAndSize = null;
  }
}
