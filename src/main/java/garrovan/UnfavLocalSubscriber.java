/*
 * Reports a local unfavorite: a success toast for each item, and on error the display goes back to
 * favorited. Only the handler is kept from the constructor arguments.
 */
package garrovan;

import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;

import rx.Subscriber;

public final class UnfavLocalSubscriber extends Subscriber<Object> {
    public final FavoriteHandler presenter;

    public UnfavLocalSubscriber(FavoriteHandler presenter, String docMd5, String zlibPageUrl) {

        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.setFavorited(true);
    }

    @Override
    public void onNext(Object ignored) {
        Toast.makeText(BaseApp.context, R.string.doc_detail_unfavorite_success, Toast.LENGTH_SHORT).show();
    }
}
