/*
 * Relays the registration outcome to the presenter's view: onNext reports success without passing
 * the response on, and onError prints the stack trace and reports the exception. onCompleted does
 * nothing because success has already been reported.
 */
package reader.register;

import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserResponse;

import rx.Subscriber;

public final class RegisterUserSubscriber extends Subscriber<Object> {
    public final RegisterPresenter presenter;

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        presenter.mView.onRegisterError((Exception) e);
    }

    @Override
    public final void onNext(final Object value) {
        RegisterUserResponse response = (RegisterUserResponse) value;
        this.presenter.mView.onRegisterSuccess();
    }

    public RegisterUserSubscriber(final RegisterPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
