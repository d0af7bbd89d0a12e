/*
 * Shows a document's favorite state with an icon and a label, and registers itself with its
 * handler so subscribers can update it.
 */
package garrovan;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltatec.tyelib.reader.R;

public final class FavoriteView extends BaseDocController {
    public ImageView favIcon;
    public TextView favLabel;

    public FavoriteView(Context context, DownloadPermView view,
                        DownloadPermPresenter presenter,
                        FavoriteActions handler, ImageView favIcon, TextView favLabel) {
        super(context, view);
        // The handler must be a FavoriteHandler, or the cast on the next line throws
        // ClassCastException; that back-reference is how subscribers reach setFavorited.
        this.handler = handler;
        ((FavoriteHandler) this.handler).view = this;
        this.favorited = false;
        this.favIcon = favIcon;
        this.favLabel = favLabel;
    }

    public FavoriteActions handler;
    public boolean favorited;

    /**
     * Updates the flag, icon and label together so they never show different states; it changes
     * views, so call it on the main thread.
     */
    public final void setFavorited(boolean val) {
        favorited = val;
        if (favorited) {
            favIcon.setImageResource(R.drawable.icon_favorited);
            favLabel.setText(R.string.add_favorite_already);
        } else {
            favIcon.setImageResource(R.drawable.icon_not_favorite);
            favLabel.setText(R.string.add_favorite);
        }
    }


}
