/*
 * Relays the verification outcome to the presenter's view: onNext reports success without the
 * response data, and onError casts to Exception. That cast holds for ValidateRegUserOnSubscribe,
 * which sends only Exception instances.
 */
package reader.register;

import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserResponse;

import rx.Subscriber;

public final class ValidateRegUserSubscriber extends Subscriber<Object> {
    public final RegisterPresenter presenter;

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError( Throwable e) {
        this.presenter.mView.onValidateError((Exception) e);
    }

    @Override
    public final void onNext(final Object value) {
        ValidateRegUserResponse response = (ValidateRegUserResponse) value;
        this.presenter.mView.onValidateSuccess();
    }

    public ValidateRegUserSubscriber( final RegisterPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
