/*
 * Handles the server reply to an unfavorite request by showing a toast or restoring the favorited
 * display. Only the handler is kept from the constructor arguments.
 */
package garrovan;

import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocResp;

import rx.Subscriber;

public final class UnfavServerSubscriber extends Subscriber<UserUnFavDocResp> {
    public final FavoriteHandler presenter;

    public UnfavServerSubscriber(FavoriteHandler presenter, String docMd5, String zlibPageUrl) {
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
    public void onNext(UserUnFavDocResp response) {
        // Only an error code of "200", compared ignoring case, counts as success; any other code,
        // or a failed call, puts the display back to favorited.
        if (response.getErrorCode().equalsIgnoreCase("200")) {
            Toast.makeText(BaseApp.context, R.string.doc_detail_unfavorite_success, Toast.LENGTH_SHORT).show();
        } else {
            presenter.view.setFavorited(true);
        }
    }
}
