package localdoc;

import android.content.Context;

import app.mvp.BasePresenter;

/**
 * Presenter of the local documents list; the scan runs in LocalDocCleaner.
 */
public class LocalDocPresenter extends BasePresenter<LocalDocView> {

    public LocalDocPresenter(Context context, LocalDocView view) {
        super(context, view);
    }
}
