/*
 * Butter Knife view binder for TyBaseMainActivity. bind finds the pager, bottom bar and web view
 * by id in the given source and casts each into its field; findRequiredView fails when a view is
 * missing. unbind sets the same three fields back to null so the activity no longer holds the
 * views.
 */
package com.veltatec.tyelib.reader.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.chaychan.library.BottomBarLayout;
import com.chaychan.uikit.NoScrollViewPager;
import com.veltatec.tyelib.reader.R;

public class TyBaseMainActivity$$ViewBinder<T extends TyBaseMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mVpContent = finder.castView(finder.<View>findRequiredView(source, R.id.vp_content, "field 'mVpContent'"), R.id.vp_content, "field 'mVpContent'");
        target.mBottomBarLayout = finder.castView(finder.<View>findRequiredView(source, R.id.bbl_main_bottom, "field 'mBottomBarLayout'"), R.id.bbl_main_bottom, "field 'mBottomBarLayout'");
        target.mZlibWebView = finder.castView(finder.<View>findRequiredView(source, R.id.zlib_webview, "field 'mZlibWebView'"), R.id.zlib_webview, "field 'mZlibWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mVpContent = null;
        target.mBottomBarLayout = null;
        target.mZlibWebView = null;
    }
}
