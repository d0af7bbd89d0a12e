/*
 * Shows a long toast when opening the document with another app fails; completion and each emitted
 * document are ignored.
 */
package app.docdetail;

import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;

import rx.Subscriber;

/**
 * End of the detail screens' Open-with-another-app button.
 */
public final class OpenWithOtherSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The text comes from the open_with_other_failed resource and is shown through the
        // application context.
        Toast.makeText(BaseApp.context, R.string.open_with_other_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object doc) {
    }
}
