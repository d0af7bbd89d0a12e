package app.docdetail;

import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;

import rx.Subscriber;

/**
 * End of the detail screens' Open button (opener found, reader started).
 */
public final class OpenDocSubscriber extends Subscriber<Object> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(BaseApp.context, R.string.open_doc_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNext(Object doc) {
    }
}
