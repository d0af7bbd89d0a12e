package reader.register;

import android.content.Context;

import app.mvp.BasePresenter;

/**
 * Holds state shared by the validate and register requests, which both read and fill deviceId.
 */
public final class RegisterPresenter extends BasePresenter<RegisterView> {
    // Device id, looked up on first use by the requests
    public String deviceId = "";
    public RegisterPresenter(Context context, RegisterView view) {
        super(context, view);
    }
}
