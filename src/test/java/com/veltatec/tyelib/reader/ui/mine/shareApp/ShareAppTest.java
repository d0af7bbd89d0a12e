/*
 * Checks the share-the-app screen reached from the Mine page, both logged in and logged out.
 * Logged in, the title contains the referral code in upper case, a subtitle explains the points,
 * and the text share sends an ACTION_SEND whose text ends with the code as stored. Logged out, the
 * title is a generic offer, the subtitle is hidden, and the text share carries that title with a
 * full stop. Choosing the image share, which fails here, must show a failure toast, start nothing
 * and leave the share button in place.
 */
package com.veltatec.tyelib.reader.ui.mine.shareApp;

import static com.veltatec.tyelib.reader.TestSupport.await;
import static com.veltatec.tyelib.reader.TestSupport.pickDialogItem;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.freshApp;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.leaveLoggedOut;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.login;
import static com.veltatec.tyelib.reader.ui.mine.MineTestSupport.showMinePage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zenlanix.UserSession;
import mine.ChannelFragment;

/** Mine -> Share the app: the offer with the user's referral code, shared as text or as an image. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @After
    public void loggedOut() throws Exception {
        leaveLoggedOut();
    }

    @Test
    public void shareRowSharesTheReferralCodeAsText() throws Exception {
        // The new user's referral code is the one the page is expected to show.
        login(freshApp(), "share-" + System.nanoTime() + "@example.org");
        String code = UserSession.instance.referralCode;
        TyShareAppActivity share = open();
        assertNull(share.getSupportActionBar());  // a full-screen page: no bar over the card's title
        // The title is filled after the page opens, hence the await; the code appears in upper
        // case.
        await(() -> share.shareTitleText.getText().toString().contains(code.toUpperCase()));
        assertEquals(View.VISIBLE, share.shareSubtitleText.getVisibility());
        assertEquals("Enter it when you log in: we both get 5 points", share.shareSubtitleText.getText().toString());
        // nameText5 only has to be non-empty, because its content isn't fixed.
        assertFalse(share.nameText5.getText().toString().isEmpty());

        share.shareButton.performClick();
        // Item 0 is the text share. The started intent wraps the send intent in EXTRA_INTENT, the
        // way a chooser does.
        pickDialogItem(0);
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the end is checked, and against the code as stored, not upper-cased.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(code));
    }

    @Test
    public void loggedOutOfferHasNoCodeAndAnImageShareNeverCrashes() throws Exception {
        freshApp();
        TyShareAppActivity share = open();
        assertEquals("Read and keep documents with TyElib", share.shareTitleText.getText().toString());
        assertEquals(View.GONE, share.shareSubtitleText.getVisibility());

        share.shareButton.performClick();
        pickDialogItem(0);
        Intent sent = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With no code, the shared text is the title plus a full stop.
        assertEquals("Read and keep documents with TyElib.", sent.getStringExtra(Intent.EXTRA_TEXT));

        // the media store refuses the image here (insertImage answers null): a toast, no crash
        share.shareButton.performClick();
        // Item 1 is the image share.
        pickDialogItem(1);
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("share failed, please retry later", ShadowToast.getTextOfLatestToast());
        // After the failure the share button stays visible, so the user can try again.
        assertEquals(View.VISIBLE, share.shareButton.getVisibility());
    }

    private static TyShareAppActivity open() throws Exception {
        ChannelFragment page = showMinePage();
        page.mLlShareApp.performClick();
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(TyShareAppActivity.class, intent).setup().get();
    }
}
