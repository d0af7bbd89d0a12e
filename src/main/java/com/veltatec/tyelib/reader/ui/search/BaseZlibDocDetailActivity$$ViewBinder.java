/*
 * Binds the three extra views of BaseZlibDocDetailActivity: the web view, the type-and-size text
 * and the request button. The inherited binder first binds the shared detail views. Each extra
 * view is looked up by id in the source, cast to its field type and stored on the target. unbind
 * clears the parent's fields first, then nulls these three.
 */
package com.veltatec.tyelib.reader.ui.search;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity$$ViewBinder;

public class BaseZlibDocDetailActivity$$ViewBinder<T extends BaseZlibDocDetailActivity> extends BaseDocDetailActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The quoted field name is what findRequiredView reports if the layout lacks this id, so a
        // layout without R.id.webView fails here instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.webView, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.tv_type_and_size, "field 'mTvTypeAndSize'");
        target.mTvTypeAndSize = (TextView) finder.castView(view, R.id.tv_type_and_size, "field 'mTvTypeAndSize'");
        view = (View) finder.findRequiredView(source, R.id.btn_request_doc, "field 'mBtnRequestDoc'");
        target.mBtnRequestDoc = (Button) finder.castView(view, R.id.btn_request_doc, "field 'mBtnRequestDoc'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mWebView = null;
        target.mTvTypeAndSize = null;
        target.mBtnRequestDoc = null;
    }
}
