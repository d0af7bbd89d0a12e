/*
 * Performs the registration request when subscribed. It fills a request from the constructor's
 * fields, blocks on the bindAndLogin call on the subscribing thread, and then emits the response
 * and completion, or a single error. The device id is read from the presenter and, if empty,
 * fetched and stored there, so ValidateRegUserOnSubscribe on the same presenter reuses it.
 */
package reader.register;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserResponse;

import app.deviceid.DeviceIDManager;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public final class RegisterUserOnSubscribe implements Observable.OnSubscribe {
    public final RegisterPresenter presenter;
    public final String nickName;
    public final String userName;
    public final String referralCode;
    @Override
    public final void call(final Object data) {
        final Observer subscriber = (Subscriber) data;

        try {
            String nName = nickName;
            // If the user name has no '@', indexOf gives -1, substring throws, and the catch
            // passes that exception to onError.
            if(TextUtils.isEmpty(nName)){
                // Without a nick name, use the part of the user name before '@'
                nName = userName.substring(0, userName.indexOf("@"));
            }
            RegisterUserReq req = new RegisterUserReq();
            if(TextUtils.isEmpty(presenter.deviceId)){
                presenter.deviceId = DeviceIDManager.INSTANCE.getDeviceId();
            }
            req.setDeviceID(presenter.deviceId);
            req.setUserName(userName);
            req.setNickName(nName);
            req.setReferralCode(referralCode);

            RegisterUserResponse resp =  ApiRetrofit.getInstance().getTyApiServiceV2().bindAndLogin(req)
                    .toBlocking().first();
            if(resp.isSuccess()){
                subscriber.onNext(resp);
                subscriber.onCompleted();
            }else{
                // A non-numeric error code makes parseInt throw, so the subscriber gets a
                // NumberFormatException instead.
                subscriber.onError(new RegisterException(Integer.parseInt(resp.getErrorCode()), resp.getErrorMsg()));
            }

        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    public RegisterUserOnSubscribe( final RegisterPresenter presenter, String nickName, String userName, String referralCode) {
        this.presenter = presenter;
        this.nickName=nickName;
        this.userName=userName;
        this.referralCode=referralCode;
    }
}
