/*
 * Tests the favourites list opened from the Mine page. The row starts LocalFavDocActivity when
 * nobody is logged in and NetFavDocActivity when someone is. Each seeding test stores 21
 * favourites, one more than a page of 20, so open has to scroll to the last row to fetch the
 * second page. The local test reads the favourite table, highest last argument first, and checks
 * tap and delete. The server test adds the documents through the API and checks that a delete also
 * lowers the server's total. A failed first page for a user saved only locally must still dismiss
 * the loading dialog and leave the list empty.
 */
package com.veltatec.tyelib.reader.ui.mine.favorite;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.longPress;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static com.veltatec.tyelib.reader.TestSupport.pickDialogItem;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.freshApp;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.leaveLoggedOut;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.login;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.showMinePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.FavDocData;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocReq;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;
import com.veltatec.tyelib.reader.ui.mine.favorite.common.BaseFavoriteDocActivity;
import com.veltatec.tyelib.reader.ui.mine.favorite.local.LocalFavDocActivity;
import com.veltatec.tyelib.reader.ui.mine.favorite.net.NetFavDocActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.deviceid.DeviceIDManager;
import app.zenlanix.UserSession;
import mine.ChannelFragment;

/** Mine -> Favourites: the local table when logged out, the server's list when logged in; 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteDocTest {

    @After
    public void loggedOut() throws Exception {
        leaveLoggedOut();
    }

    @Test
    public void localFavouritesPageOpenTheDetailAndDelete() throws Exception {
        freshApp();
        onWorker(() -> {
            for (int i = 0; i < 21; i++) {
                // The last argument grows with i, from 1000 to 1020, and the list is expected to
                // put md5-20 first.
                TyDbManager.getInstance().getFavDocOperator().add("md5-" + i, "Doc " + i + ".pdf", 100, "pdf", "", 0, "", 1000 + i);
            }
            return null;
        });
        // There is no login after freshApp, so the Mine row must open the local list.
        BaseFavoriteDocActivity list = open(LocalFavDocActivity.class);
        assertEquals("md5-20", ((AbsFavDoc) list.mDocs.get(0)).getMd5());

        tapFirst(list);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TyDocDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("md5-20", detail.getStringExtra("md5"));

        // A long press and then the first dialog item delete the row; the count drops from 21 to
        // 20 and the row leaves the table.
        deleteFirst(list);
        assertNull(shadowOf(list).getNextStartedActivity());     // the long press does not also open it
        await(() -> list.mDocs.size() == 20);
        assertNull(onWorker(() -> TyDbManager.getInstance().getFavDocOperator().findByMd5("md5-20")));
    }

    @Test
    public void serverFavouritesPageOneByOneAndDeleteOnTheServer() throws Exception {
        TyApiServiceV2 api = freshApp();
        // Logged in, so the row must open the server list.
        login(api, "fav-" + System.nanoTime() + "@example.org");
        UserFavDocReq add = new UserFavDocReq();
        add.setUserID(UserSession.instance.userId);
        List<FavDocData> docs = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            FavDocData d = new FavDocData();
            d.setMd5("net-" + i);
            d.setName("Net " + i);
            d.setDocType("pdf");
            docs.add(d);
        }
        add.setDocs(docs);
        // One request adds all 21 favourites on the server.
        api.favoriteDoc(add).toBlocking().first();

        BaseFavoriteDocActivity list = open(NetFavDocActivity.class);
        // Kept in a set, so 21 distinct md5s show that the two pages neither overlap nor repeat.
        HashSet<String> md5s = new HashSet<>();
        for (Object doc : list.mDocs) {
            md5s.add(((AbsFavDoc) doc).getMd5());
        }
        assertEquals(21, md5s.size());

        deleteFirst(list);
        await(() -> list.mDocs.size() == 20);
        UserFavDocListReq left = new UserFavDocListReq();
        left.setUserID(UserSession.instance.userId);
        left.setDeviceID(DeviceIDManager.INSTANCE.getServerDeviceId());
        // The server's own total, asked for with the same user and the server-side device id.
        assertEquals(20, api.favDocList(left).toBlocking().first().getTotalNum());
    }

    @Test
    public void failedFirstPageClosesTheLoadingDialog() throws Exception {
        freshApp();
        // A session saved only on the device, never registered, so the first page fails and the
        // dialog must still close with nothing shown.
        UserSession.instance.saveUser(987654, "nobody@example.org", "nobody", "");
        BaseFavoriteDocActivity list = open(NetFavDocActivity.class);
        assertEquals(0, list.mDocs.size());
    }

    /** Opens the list from the Mine page's row, waits for the first page and scrolls for the next. */
    private static BaseFavoriteDocActivity open(Class<?> expected) throws Exception {
        ChannelFragment page = showMinePage();
        page.mLlFavoriteDoc.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        BaseFavoriteDocActivity list = Robolectric.buildActivity(
                (Class<? extends BaseFavoriteDocActivity>) expected, intent).setup().get();
        // loadingDialog goes back to null once the first page is handled, whether it loaded or
        // failed, and the failure test relies on that.
        await(() -> list.loadingDialog == null);
        // A full first page of 20 means more may follow; scrolling to its last row fetches the
        // second page, for 21 in total here.
        if (list.mDocs.size() == 20) {
            list.mRvFavDoc.scrollToPosition(19);
            await(() -> list.mDocs.size() == 21);
        }
        return list;
    }

    private static RecyclerView.ViewHolder first(BaseFavoriteDocActivity list) throws Exception {
        // open may have left the list scrolled to position 19, where row 0 has no holder, so this
        // scrolls back up first.
        list.mRvFavDoc.scrollToPosition(0);
        await(() -> list.mRvFavDoc.findViewHolderForAdapterPosition(0) != null);
        return list.mRvFavDoc.findViewHolderForAdapterPosition(0);
    }

    private static void tapFirst(BaseFavoriteDocActivity list) throws Exception {
        first(list).itemView.performClick();
    }

    private static void deleteFirst(BaseFavoriteDocActivity list) throws Exception {
        longPress(first(list).itemView);
        // Item 0 of the long-press dialog is the delete.
        pickDialogItem(0);
    }
}
