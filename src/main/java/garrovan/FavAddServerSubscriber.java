package garrovan;

import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocResp;

import rx.Subscriber;

/**
 * The docMd5 and zlibPageUrl arguments are not kept. Touches the Toast and view, so it must be
 * observed on the main thread.
 */
public final class FavAddServerSubscriber extends Subscriber<UserFavDocResp> {
    public final FavoriteHandler presenter;

    public FavAddServerSubscriber(FavoriteHandler presenter, String docMd5, String zlibPageUrl) {

        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.setFavorited(false);
    }

    @Override
    public void onNext(UserFavDocResp response) {
        // Any code other than "200" also reverts the view.
        if (response.getErrorCode().equalsIgnoreCase("200")) {
            Toast.makeText(BaseApp.context, R.string.doc_detail_favorite_success, Toast.LENGTH_SHORT).show();
        } else {
            presenter.view.setFavorited(false);
        }
    }
}
