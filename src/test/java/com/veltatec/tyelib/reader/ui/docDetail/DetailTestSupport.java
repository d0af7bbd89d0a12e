package com.veltatec.tyelib.reader.ui.docDetail;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.onWorker;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.TestSupport;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.api.TyApiServiceV2;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DocDetailEx;
import com.veltatec.tyelib.reader.sdk.data.DocListRequest;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Shared by the detail screens' tests: the server's catalog, a new server user, a detail page. */
public final class DetailTestSupport {
    public static TyApiServiceV2 api() {
        TestServer.url();
        return ApiRetrofit.getInstance().getTyApiServiceV2();
    }

    public static List<DocDetailEx> catalog() throws Exception {
        DocListRequest req = new DocListRequest();
        req.setPageNum(1);
        req.setPageSize(20);
        return onWorker(() -> api().getDocList(req).toBlocking().first().getData());
    }

    public static boolean favouriteOnDevice(String md5) throws Exception {
        return onWorker(() -> TyDbManager.getInstance().getFavDocOperator().findByMd5(md5) != null);
    }

    /** A new user bound on a device of its own, logged in on the server. */
    public static long newUser() throws Exception {
        DeviceInfoRequest device = new DeviceInfoRequest();
        device.setBluetooth("detail-" + UUID.randomUUID());
        String deviceID = api().deviceInfo(device).toBlocking().first().getDeviceID();
        return TestSupport.newUser(api(), deviceID, UUID.randomUUID().toString().substring(0, 8) + "@detail.test").getUserID();
    }

    /** The detail page of a document, started as a list starts it, once its detail has loaded. */
    public static TyDocDetailActivity openDetail(DocDetailEx doc) throws Exception {
        return openDetailScreen(doc).get();
    }

    public static ActivityController<TyDocDetailActivity> openDetailScreen(DocDetailEx doc) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        TyDocDetailActivity.start(list, doc.getMd5(), doc.getZlibPageUrl(), doc.getName(), doc.getAuthor(),
                doc.getDocType(), doc.getFileSize() + "");
        Intent intent = shadowOf(list).getNextStartedActivity();
        ActivityController<TyDocDetailActivity> screen = Robolectric.buildActivity(TyDocDetailActivity.class, intent).setup();
        await(() -> screen.get().mLlFavDoc.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** FileProvider keeps its roots in a static cache that outlives a test's storage under Robolectric. */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
