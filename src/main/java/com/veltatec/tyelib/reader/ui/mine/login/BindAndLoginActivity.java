/*
 * Two-step registration screen: the first panel collects email, nickname and referral code and
 * starts a registration through RegisterPresenter, and success swaps in the second panel for the
 * verification code. Both buttons share one click handler that reads the fields and subscribes an
 * Observable together with its subscriber on the presenter. Every submit shows the loading
 * indicator, and each of the four result callbacks dismisses it. Either validation result closes
 * the screen.
 */
package com.veltatec.tyelib.reader.ui.mine.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.base.BaseLoadingActivity;

import app.mvp.BasePresenter;
import reader.register.RegisterException;
import reader.register.RegisterPresenter;
import reader.register.RegisterUserOnSubscribe;
import reader.register.RegisterUserSubscriber;
import reader.register.RegisterView;
import reader.register.ValidateRegUserOnSubscribe;
import reader.register.ValidateRegUserSubscriber;
import rx.Observable;

public class BindAndLoginActivity extends BaseLoadingActivity implements RegisterView, View.OnClickListener {


    /**
     * Fields are public so the generated view binder can assign and clear them directly.
     */
    @Bind(R.id.rl_step_first)
    public RelativeLayout mRlStepFirst;
    @Bind(R.id.btn_submit_userinfo)
    public Button mBtnSubmitUserInfo;
    @Bind(R.id.et_email)
    public EditText mEtEmail;
    @Bind(R.id.et_nickName)
    public EditText mEtNickName;
    @Bind(R.id.et_referral_code)
    public EditText mEtReferralCode;
    @Bind(R.id.rl_step_second)
    public RelativeLayout mRlStepSecond;
    @Bind(R.id.et_verifyCode)
    public EditText mEtVerificationCode;
    @Bind(R.id.btn_submit_code)
    public Button mBtnSubmitCode;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_and_login;
    }

    @Override
    public final void initViews() {

        mBtnSubmitUserInfo.setOnClickListener(this);
        mBtnSubmitCode.setOnClickListener(this);

    }

    /**
     * Only the first panel shows at start; the second appears only after onRegisterSuccess.
     */
    @Override
    public final void initLayout() {
        mRlStepFirst.setVisibility(View.VISIBLE);
        mRlStepSecond.setVisibility(View.GONE);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }


    @Override
    public final void onRegisterSuccess() {
        dismissLoading();
        mRlStepFirst.setVisibility(View.GONE);
        mRlStepSecond.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRegisterError(Exception e) {
        dismissLoading();
        // Error code 501 gets its own message; any other exception, including a RegisterException
        // with another code, shows the generic failure text followed by the exception message.
        if (e instanceof RegisterException && ((RegisterException) e).getCode() == 501) {
            //已经被注册
            Toast.makeText(BaseApp.context, getString(R.string.user_has_registered), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(BaseApp.context, getString(R.string.user_regis_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onValidateSuccess() {
        dismissLoading();
        Toast.makeText(BaseApp.context, R.string.user_regis_validate_success, Toast.LENGTH_SHORT).show();
        // The screen closes once the code is accepted.
        this.finish();
    }

    @Override
    public final void onValidateError(Exception e) {
        dismissLoading();
        Toast.makeText(BaseApp.context, getString(R.string.user_regis_validate_failed) + e.getMessage(), Toast.LENGTH_SHORT).show();
        // The screen also closes on a failed check, so a wrong code cannot be retried here without
        // starting over.
        this.finish();
    }

    @Override
    public void onClick(View v) {

        // The email is read before the switch because both branches send it. In step two it is
        // whatever the first panel's email field still holds.
        String email = mEtEmail.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_submit_userinfo:
                String nickName = mEtNickName.getText().toString().trim();
                String referralCode = mEtReferralCode.getText().toString().trim();
                // Only emptiness and an '@' are checked, so "a@" passes, while "user.example" is
                // rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(email) || !email.contains("@")) {
                    Toast.makeText(BaseApp.context, R.string.input_correct_email, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cast relies on createPresenter returning a RegisterPresenter.
                RegisterPresenter registerPresenter = (RegisterPresenter) presenter;
                registerPresenter.addSubscription(Observable.create(new RegisterUserOnSubscribe(registerPresenter, nickName, email, referralCode)),
                        new RegisterUserSubscriber(registerPresenter));
                showLoading();
                break;

            case R.id.btn_submit_code:
                //验证码，需要校验
                String verificationCode = mEtVerificationCode.getText().toString().trim();
                // The code is sent trimmed but otherwise as typed, paired with the email from step
                // one.
                RegisterPresenter validatePresenter = (RegisterPresenter) presenter;
                validatePresenter.addSubscription(Observable.create(new ValidateRegUserOnSubscribe(validatePresenter, email, verificationCode)),
                        new ValidateRegUserSubscriber(validatePresenter));
                showLoading();
                break;
        }
    }
}
