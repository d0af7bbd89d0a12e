/*
 * Maps a favourites response to a new list. Each FavDocData is wrapped in a NetFavDoc, and the
 * server's order is kept.
 */
package mapper;

import com.veltatec.tyelib.reader.sdk.userCenter.favorite.FavDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.NetFavDoc;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListResp;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Turns a page of the server's favourites list into its documents.
 */
public final class FavDocMapper implements Func1<UserFavDocListResp, List<NetFavDoc>> {
    @Override
    public List<NetFavDoc> call(UserFavDocListResp resp) {
        List<NetFavDoc> docs = new ArrayList<>();
        // An empty data list gives an empty result list.
        for (FavDocData data : resp.getData()) {
            docs.add(new NetFavDoc(data));
        }
        return docs;
    }
}
