/*
 * Callbacks through which a removal result reaches the list screen.
 */
package app.favorite.task;

import com.veltatec.tyelib.reader.sdk.db.favorite.MyFavoriteDoc;

/**
 * 描述: FavoriteListPresenter的视图
 */
public interface FavoriteDeleteView {
    void onDeleteSucceeded(MyFavoriteDoc doc);
    void onDeleteFailed();
}
