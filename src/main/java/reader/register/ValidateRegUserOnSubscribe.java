/*
 * Sends the verification code when subscribed, blocking on validateBind on the subscribing thread.
 * On success it logs the user into UserSession before emitting the response and completing. It
 * shares the presenter's cached device id with RegisterUserOnSubscribe and fetches it here if it
 * is still empty.
 */
package reader.register;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserResponse;

import app.deviceid.DeviceIDManager;
import app.zenlanix.UserSession;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public final class ValidateRegUserOnSubscribe implements Observable.OnSubscribe {
    public final RegisterPresenter presenter;
    public final String userName;
    public final String verifyCode;
    @Override
    public final void call(final Object data) {

        final Observer subscriber = (Subscriber) data;

        try {
            ValidateRegUserReq req = new ValidateRegUserReq();
            if(TextUtils.isEmpty(presenter.deviceId)){
                presenter.deviceId = DeviceIDManager.INSTANCE.getDeviceId();
            }
            req.setDeviceID(presenter.deviceId);
            req.setUserName(userName);
            req.setVerifyCode(verifyCode);

            ValidateRegUserResponse resp =  ApiRetrofit.getInstance().getTyApiServiceV2().validateBind(req)
                    .toBlocking().first();
            // Success is an error code of "200" in any letter case; a null code throws and goes
            // through the catch below.
            if(resp.getErrorCode().equalsIgnoreCase("200")){
                // Logging in before onNext means the view's success callback already sees the
                // session.
                UserSession.instance.login(resp.getUserID(), resp.getUserName(), resp.getNickName(), resp.getReferralCode());
                subscriber.onNext(resp);
                subscriber.onCompleted();
            }else{
                subscriber.onError(new Exception(resp.getErrorMsg()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Every failure reaches the subscriber as a plain Exception holding only the message,
            // so the original type is not passed on.
            subscriber.onError(new Exception(e.getMessage()));
        }
    }


    public ValidateRegUserOnSubscribe( final RegisterPresenter presenter,String userName,String verifyCode) {
        this.presenter = presenter;
        this.userName=userName;
        this.verifyCode=verifyCode;
    }
}
