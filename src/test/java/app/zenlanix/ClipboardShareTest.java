/*
 * Creates a real share code on the replacement server and places it in the clipboard inside other
 * text. It then checks that the main screen offers the shared document in a dialog and opens its
 * detail screen on confirm. Finally it checks that the same code is not offered again after a
 * pause and resume.
 */
package app.zenlanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.veltatec.tyelib.reader.TestServer;
import com.veltatec.tyelib.reader.TestSupport;
import com.veltatec.tyelib.reader.sdk.api.ApiRetrofit;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocReq;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A share code copied to the clipboard opens the shared document. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardShareTest {

    @Test
    public void shareCodeInTheClipboardOffersItsDocOnceAndOpensTheDetail() throws Exception {
        // The server must be running before ApiRetrofit is first built, because the share code is
        // created through that client.
        TestServer.url();
        Application app = RuntimeEnvironment.getApplication();
        ShareDocReq share = new ShareDocReq();
        share.setDocMd5("0f1e2d3c4b5a69788796a5b4c3d2e1f0");
        share.setDocName("山中读书记");
        share.setDocFileType("epub");
        share.setDocFileSize(1024);
        // The blocking call returns the code the server assigned to this md5 and name.
        String code = ApiRetrofit.getInstance().getTyApiServiceV2().createShareDocCode(share).toBlocking().first().getShareCode();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("share", "山中读书记，分享码 [" + code + "]"));

        ActivityController<TyMainActivity> controller = Robolectric.buildActivity(TyMainActivity.class).setup();
        // Waits until the latest dialog shows this title; the raw resource numbers used here are
        // the kind BuildTest pins.
        Dialog offer = TestSupport.awaitDialog(app.getString(0x7f11009a));
        assertEquals(app.getString(0x7f110099, "山中读书记"), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) offer).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, so the start of the detail activity gets recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(TyDocDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The md5 reaching the detail screen is the one sent to the server, so the code was
        // resolved back to the document.
        assertEquals("0f1e2d3c4b5a69788796a5b4c3d2e1f0", detail.getStringExtra("md5"));

        // back on the main screen, the same code is not offered again
        controller.pause().resume();
        // Idles for 1.5 s so that any new offer has time to appear before the checks below.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The latest dialog is still the confirmed one, so no new offer was built, and that dialog
        // no longer shows.
        assertSame(offer, ShadowDialog.getLatestDialog());
        assertFalse(offer.isShowing());
    }
}
