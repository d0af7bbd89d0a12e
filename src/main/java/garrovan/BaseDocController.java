/*
 * Holds the context and download-permission view shared by FavoriteView and ShareDocView.
 */
package garrovan;

import android.content.Context;

public class BaseDocController {
    public Context context;
    public DownloadPermView view;

    public BaseDocController(Context context, DownloadPermView view) {
        this.context = context;
        this.view = view;
    }
}
