/*
 * Callback for a favorite document being added or removed.
 */
package fav.doc;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;

public interface FavDocListener<T extends AbsFavDoc> {
    void onFavDocRemoved(T fav);

    void onFavDocAdded(T fav);
}
