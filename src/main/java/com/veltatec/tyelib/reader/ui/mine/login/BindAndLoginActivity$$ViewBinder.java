/*
 * Connects the eight view fields of BindAndLoginActivity to views found in the given source, and
 * releases them again on unbind.
 */
package com.veltatec.tyelib.reader.ui.mine.login;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class BindAndLoginActivity$$ViewBinder<T extends BindAndLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with a required lookup and then cast with the same id, so a missing view
   * makes binding fail instead of leaving a null field. The quoted field name only labels that
   * failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each assignment reads it before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, 2131297032, "field 'mRlStepFirst'");
    target.mRlStepFirst = finder.castView(view, 2131297032, "field 'mRlStepFirst'");
    view = finder.findRequiredView(source, 2131296502, "field 'mBtnSubmitUserInfo'");
    target.mBtnSubmitUserInfo = finder.castView(view, 2131296502, "field 'mBtnSubmitUserInfo'");
    view = finder.findRequiredView(source, 2131296623, "field 'mEtEmail'");
    target.mEtEmail = finder.castView(view, 2131296623, "field 'mEtEmail'");
    view = finder.findRequiredView(source, 2131296624, "field 'mEtNickName'");
    target.mEtNickName = finder.castView(view, 2131296624, "field 'mEtNickName'");
    view = finder.findRequiredView(source, 2131296625, "field 'mEtReferralCode'");
    target.mEtReferralCode = finder.castView(view, 2131296625, "field 'mEtReferralCode'");
    view = finder.findRequiredView(source, 2131297033, "field 'mRlStepSecond'");
    target.mRlStepSecond = finder.castView(view, 2131297033, "field 'mRlStepSecond'");
    view = finder.findRequiredView(source, 2131296627, "field 'mEtVerificationCode'");
    target.mEtVerificationCode = finder.castView(view, 2131296627, "field 'mEtVerificationCode'");
    view = finder.findRequiredView(source, 2131296501, "field 'mBtnSubmitCode'");
    target.mBtnSubmitCode = finder.castView(view, 2131296501, "field 'mBtnSubmitCode'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the activity stops holding its views after
   * teardown. A field added to bind must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.mRlStepFirst = null;
    target.mBtnSubmitUserInfo = null;
    target.mEtEmail = null;
    target.mEtNickName = null;
    target.mEtReferralCode = null;
    target.mRlStepSecond = null;
    target.mEtVerificationCode = null;
    target.mBtnSubmitCode = null;
  }
}
