/*
 * Copies the views of a BaseMineSubFragment's layout into the fragment's public view fields, and
 * clears them again. bind looks up each view by its integer id in the source with ButterKnife's
 * findRequiredView, which fails when the view is absent. castView then turns the view into the
 * field's declared type, and the quoted text names the field for the failure message. unbind sets
 * the same 22 fields back to null so the fragment stops holding the views. bind has to run after
 * the layout exists and before any bound field is read.
 */
package com.veltatec.tyelib.reader.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.stx.xhb.androidx.XBanner;

public class BaseMineSubFragment$$ViewBinder<T extends com.veltatec.tyelib.reader.ui.mine.BaseMineSubFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds each found view only until it is cast and stored, and is reused for every field.
    View view;
    view = finder.findRequiredView(source, 2131296652, "field 'mFlContent'");
    // castView receives the same id and field name so that a type mismatch is reported against
    // this field.
    target.mFlContent = finder.castView(view, 2131296652, "field 'mFlContent'");
    view = finder.findRequiredView(source, 2131297235, "field 'mTvReadingDocNum'");
    target.mTvReadingDocNum = finder.castView(view, 2131297235, "field 'mTvReadingDocNum'");
    view = finder.findRequiredView(source, 2131297232, "field 'mTvReadCompletedDocNum'");
    target.mTvReadCompletedDocNum = finder.castView(view, 2131297232, "field 'mTvReadCompletedDocNum'");
    view = finder.findRequiredView(source, 2131297252, "field 'mTvTotalReadTime'");
    target.mTvTotalReadTime = finder.castView(view, 2131297252, "field 'mTvTotalReadTime'");
    view = finder.findRequiredView(source, 2131297251, "field 'mTvTotalDocSize'");
    target.mTvTotalDocSize = finder.castView(view, 2131297251, "field 'mTvTotalDocSize'");
    view = finder.findRequiredView(source, 2131296684, "field 'mGlDateReadRecord'");
    target.mGlDateReadRecord = finder.castView(view, 2131296684, "field 'mGlDateReadRecord'");
    view = finder.findRequiredView(source, 2131296773, "field 'mLlAbout'");
    target.mLlAbout = finder.castView(view, 2131296773, "field 'mLlAbout'");
    view = finder.findRequiredView(source, 2131296777, "field 'mLlCheckUpgrade'");
    target.mLlCheckUpgrade = finder.castView(view, 2131296777, "field 'mLlCheckUpgrade'");
    view = finder.findRequiredView(source, 2131296784, "field 'mLlGotoPlayStore'");
    target.mLlGotoPlayStore = finder.castView(view, 2131296784, "field 'mLlGotoPlayStore'");
    view = finder.findRequiredView(source, 2131296787, "field 'mLlShareApp'");
    target.mLlShareApp = finder.castView(view, 2131296787, "field 'mLlShareApp'");
    view = finder.findRequiredView(source, 2131296783, "field 'mLlFavoriteDoc'");
    target.mLlFavoriteDoc = finder.castView(view, 2131296783, "field 'mLlFavoriteDoc'");
    view = finder.findRequiredView(source, 2131297244, "field 'mTvShareApp'");
    target.mTvShareApp = finder.castView(view, 2131297244, "field 'mTvShareApp'");
    view = finder.findRequiredView(source, 2131297245, "field 'mTvShareHighlight'");
    target.mTvShareHighlight = finder.castView(view, 2131297245, "field 'mTvShareHighlight'");
    view = finder.findRequiredView(source, 2131297195, "field 'mTvAppVersion'");
    target.mTvAppVersion = finder.castView(view, 2131297195, "field 'mTvAppVersion'");
    view = finder.findRequiredView(source, 2131297199, "field 'mTvCheckUpgradeHint'");
    target.mTvCheckUpgradeHint = finder.castView(view, 2131297199, "field 'mTvCheckUpgradeHint'");
    view = finder.findRequiredView(source, 2131296786, "field 'mLlLogout'");
    target.mLlLogout = finder.castView(view, 2131296786, "field 'mLlLogout'");
    view = finder.findRequiredView(source, 2131296785, "field 'mLlGotoTelegram'");
    target.mLlGotoTelegram = finder.castView(view, 2131296785, "field 'mLlGotoTelegram'");
    // The banner is cast to the third-party XBanner type, so the layout must declare that widget
    // class at this id.
    view = finder.findRequiredView(source, 2131296444, "field 'mXBanner'");
    target.mXBanner = finder.castView(view, 2131296444, "field 'mXBanner'");
    view = finder.findRequiredView(source, 2131296716, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, 2131296716, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, 2131297254, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, 2131297254, "field 'mTvUserName'");
    view = finder.findRequiredView(source, 2131297223, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, 2131297223, "field 'mTvNickName'");
    view = finder.findRequiredView(source, 2131297237, "field 'mTvReferralCode'");
    target.mTvReferralCode = finder.castView(view, 2131297237, "field 'mTvReferralCode'");
  }

  @Override
  public void unbind(T target) {
    target.mFlContent = null;
    target.mTvReadingDocNum = null;
    target.mTvReadCompletedDocNum = null;
    target.mTvTotalReadTime = null;
    target.mTvTotalDocSize = null;
    target.mGlDateReadRecord = null;
    target.mLlAbout = null;
    target.mLlCheckUpgrade = null;
    target.mLlGotoPlayStore = null;
    target.mLlShareApp = null;
    target.mLlFavoriteDoc = null;
    target.mTvShareApp = null;
    target.mTvShareHighlight = null;
    target.mTvAppVersion = null;
    target.mTvCheckUpgradeHint = null;
    target.mLlLogout = null;
    target.mLlGotoTelegram = null;
    target.mXBanner = null;
    target.mIvAvatar = null;
    target.mTvUserName = null;
    target.mTvNickName = null;
    target.mTvReferralCode = null;
  }
}
