package mine;

import android.content.Context;

import com.veltatec.tyelib.reader.ui.mine.login.bean.UnbindUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.UnbindUserResponse;

import app.deviceid.DeviceIDManager;
import app.mvp.BasePresenter;
import app.zenlanix.UserSession;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter of the Mine page: its data load (LoadMineDataOnSubscribe) and the logout.
 */
public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(Context context, MineView view) {
        super(context, view);
    }

    /**
     * Unbinds this device from the account on the server (/v3/user/unbind), then clears the local
     * session and data through UserSession.logout, whose listeners reload the page. A failed
     * unbind keeps the user logged in.
     */
    public void logout() {
        addSubscription(Observable.create(new Observable.OnSubscribe<UnbindUserResponse>() {
            @Override
            public void call(Subscriber<? super UnbindUserResponse> subscriber) {
                try {
                    UnbindUserReq req = new UnbindUserReq();
                    req.setDeviceID(DeviceIDManager.INSTANCE.getDeviceId());
                    req.setUserName(UserSession.instance.username);
                    UnbindUserResponse resp = mTyApiServiceV2.unBind(req).toBlocking().first();
                    if (!resp.isSuccess()) {
                        throw new Exception(resp.getErrorMsg());
                    }
                    UserSession.instance.logout();
                    subscriber.onNext(resp);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }), new Subscriber<UnbindUserResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.onUnbindFailed(e);
            }

            @Override
            public void onNext(UnbindUserResponse response) {
                mView.hideLoading();
                mView.onAccountChanged();
            }
        });
    }
}
