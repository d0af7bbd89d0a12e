/*
 * Builds an invitation screen and shares it either as plain text or as a picture of the capture
 * area. initLayout does the following: it wires the share button to a two-row dialog, loads a
 * random wallpaper into the background image, fills five avatar and name slots with distinct
 * random entries from BookHashRegistry.titleHashes, and sets the title from the cached
 * UserSession. A user-detail request then runs on the io scheduler and delivers its result to
 * ShareAppUserSubscriber on the main thread. Both share options hide the share button, and
 * onResume shows it again.
 */
package com.veltatec.tyelib.reader.ui.mine.shareApp;

import app.mvp.BasePresenter;
import app.share.BookHashRegistry;
import app.share.ShareAppBackgroundCallback;
import app.share.ShareAppUserSubscriber;
import app.share.UserDetailOnSubscribe;
import app.zenlanix.UserSession;
import app.zenlanix.WallpaperPicker;

import config.AuthConfig;
import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.BarUtils;
import image.ImageLoader;
import dialog.AlertDialog2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TyShareAppActivity extends BaseActivity {

    public FrameLayout shareCaptureArea = null;
    public Button shareButton = null;

    public ImageView shareImageView = null;
    public LinearLayout shareTextContainer = null;
    public TextView shareTitleText = null;
    public TextView shareSubtitleText = null;

    public RoundedImageView avatarView1 = null;
    public RoundedImageView avatarView2 = null;
    public RoundedImageView avatarView3 = null;
    public RoundedImageView avatarView4 = null;
    public RoundedImageView avatarView5 = null;


    public TextView nameText1 = null;
    public TextView nameText2 = null;
    public TextView nameText3 = null;
    public TextView nameText4 = null;
    public TextView nameText5 = null;

    @Override
    public final void initLayout() {
        // set share content

        shareCaptureArea = findViewById(R.id.share_capture_area);
        shareButton = findViewById(R.id.share_btn);
        // Each tap builds a new dialog; which is the chosen row of the
        // invite_info_share_image_type array, and only rows 0 and 1 do anything.
        shareButton.setOnClickListener((View v) -> {
            AlertDialog2.DialogBuilder alertDialogBuilder = new AlertDialog2.DialogBuilder(this);
            alertDialogBuilder.title(R.string.invite_info_share_image_select_share_method);
            alertDialogBuilder.items(R.array.invite_info_share_image_type);
            AlertDialog2.OnDialogSelectionListener listener = (AlertDialog2 dialog, View itemView, int which, CharSequence title) -> {
                if (which == 0) {
                    // share text
                    shareButton.setVisibility(View.INVISIBLE);
                    String referralCode = UserSession.instance.referralCode;
                    String shareContent;
                    // A null or empty referral code falls back to the text without a code;
                    // otherwise the code is appended right after the prefix string, with no
                    // separator added here.
                    if (TextUtils.isEmpty(referralCode)) {
                        shareContent = getString(R.string.share_info_without_referral_code);
                    } else {
                        shareContent = getString(R.string.share_info_with_referral_code) + referralCode;
                    }

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                    TyShareAppActivity.this.startActivity(Intent.createChooser(shareIntent, "Share"));
                } else if (which == 1) {
                    // share capture area
                    TyShareAppActivity.this.shareButton.setVisibility(View.INVISIBLE);
                    View canvasView = TyShareAppActivity.this.shareCaptureArea;
                    int width = canvasView.getWidth();
                    int height = TyShareAppActivity.this.shareCaptureArea.getHeight();
                    // createBitmap throws for a zero width or height, so this option needs the
                    // capture area already laid out; the white fill gives the ARGB_8888 bitmap an
                    // opaque background where the views draw nothing.
                    Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(canvasBitmap);
                    canvas.drawColor(Color.WHITE);
                    // Laying the view out at the origin with its own size makes draw() paint it
                    // from the bitmap's top-left corner.
                    canvasView.layout(0, 0, width, height);
                    canvasView.draw(canvas);
                    // Stores the bitmap in the shared media store. The returned content URI
                    // string is what the chooser passes to the receiving app; null when the
                    // store refuses it.
                    String res = MediaStore.Images.Media.insertImage(TyShareAppActivity.this.getContentResolver(), canvasBitmap, "palette", "share palette");
                    if (res == null) {
                        Toast.makeText(TyShareAppActivity.this, "share failed, please retry later", Toast.LENGTH_LONG).show();
                        // No chooser opens on failure, so onResume would not run to restore the
                        // button; it is shown again here instead.
                        TyShareAppActivity.this.shareButton.setVisibility(View.VISIBLE);
                    } else {
                        Uri imageUri = Uri.parse(res);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpg");
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        startActivity(Intent.createChooser(share, "Share"));
                    }
                }
            };
            alertDialogBuilder.itemsCallback(listener);
            alertDialogBuilder.show();
        });

        shareImageView = findViewById(R.id.share_image_view);
        this.shareTitleText = this.findViewById(R.id.share_title_text);
        this.shareSubtitleText = findViewById(R.id.share_subtitle_text);
        this.shareTextContainer = this.findViewById(R.id.share_text_container);

        // The load is tied to this activity's lifecycle through Glide's request manager, and
        // ShareAppBackgroundCallback receives the result for the random wallpaper URL.
        String wallpaperUrl = WallpaperPicker.instance.randomWallpaper();
        Glide.get(this)
                .getRequestManagerRetriever().get(this)
                .load(wallpaperUrl)
                .listener(new ShareAppBackgroundCallback(this))
                .into(this.shareImageView);

        BarUtils.transparentStatusBar(this);

        this.avatarView1 = this.findViewById(R.id.share_avatar_1);
        this.avatarView2 = this.findViewById(R.id.share_avatar_2);
        this.avatarView3 = this.findViewById(R.id.share_avatar_3);
        this.avatarView4 = this.findViewById(R.id.share_avatar_4);
        this.avatarView5 = this.findViewById(R.id.share_avatar_5);
        nameText1 = this.findViewById(R.id.share_name_1);
        nameText2 = this.findViewById(R.id.share_name_2);
        nameText3 = this.findViewById(R.id.share_name_3);
        nameText4 = this.findViewById(R.id.share_name_4);
        nameText5 = this.findViewById(R.id.share_name_5);
        // Throws NullPointerException if the registry singleton is unset, before its static
        // titleHashes map is read.
        Objects.requireNonNull(BookHashRegistry.instance);
        ConcurrentHashMap<String, String> randomItems = new ConcurrentHashMap<>();
        String[] keys = BookHashRegistry.titleHashes.keySet().toArray(new String[0]);
        // pick five distinct random entries
        while (randomItems.size() < 5) {
            int randomIndex = new Random().nextInt(keys.length);
            String key = keys[randomIndex];
            if (!randomItems.containsKey(key)) {
                String value = BookHashRegistry.titleHashes.get(key);
                randomItems.put(key, value);
            }
        }
        // Values go through AuthConfig.getCoverUrl as covers and keys are shown as names; slot i
        // takes element i of each list.
        ArrayList<String> urls = new ArrayList<>(randomItems.values());
        ArrayList<String> names = new ArrayList<>(randomItems.keySet());
        ImageLoader.load(this, AuthConfig.getCoverUrl(urls.get(0)), this.avatarView1);
        nameText1.setText(names.get(0));
        ImageLoader.load(this, AuthConfig.getCoverUrl(urls.get(1)), this.avatarView2);
        nameText2.setText(names.get(1));
        ImageLoader.load(this, AuthConfig.getCoverUrl(urls.get(2)), this.avatarView3);
        nameText3.setText(names.get(2));
        ImageLoader.load(this, AuthConfig.getCoverUrl(urls.get(3)), this.avatarView4);
        nameText4.setText(names.get(3));
        ImageLoader.load(this, AuthConfig.getCoverUrl(urls.get(4)), this.avatarView5);
        nameText5.setText(names.get(4));

        UserSession session = UserSession.instance;
        // Fills the text at once from the session's cached code and award, without waiting for the
        // user-detail request below.
        this.updateShareText(session.referralCode, session.referralAwardPoint);

        Observable.create(new UserDetailOnSubscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShareAppUserSubscriber(this));

        // The toast uses the application context and appears only for a logged-in user when the
        // config allows downloads on the UI thread.
        if (TyConfigManager.getInstance().isAllowDownloadInUIThread() && UserSession.instance.isLoggedIn()) {
            Toast.makeText(BaseApp.context, R.string.invite_info_search_file_first, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Logged-out users and users without a referral code get the plain title, a hidden subtitle
     * and a top margin of SizeUtils.dp2px(25). Otherwise the code is appended to the title and the award
     * shown in the subtitle.
     */
    public final void updateShareText(String referralCode, int referralAwardPoint) {

        if (!UserSession.instance.isLoggedIn()) {
            this.shareTitleText.setText(R.string.share_title_text);
            shareSubtitleText.setVisibility(View.GONE);
            setTopMargin(this.shareTextContainer, SizeUtils.dp2px(25));
            return;
        }

        if (TextUtils.isEmpty(referralCode)) {
            this.shareTitleText.setText(R.string.share_title_text);
            shareSubtitleText.setVisibility(View.GONE);
            setTopMargin(this.shareTextContainer, SizeUtils.dp2px(25));
            return;
        }

        // A zero or negative award falls back to 100 points; the subtitle shows points / 10, so
        // 100 shows 10 and 255 shows 25.
        int points = referralAwardPoint <= 0 ? 100 : referralAwardPoint;
        String codeText = getString(R.string.share_subtitle_text, referralCode.toUpperCase());
        // The upper-cased code, formatted into share_subtitle_text, goes on a second line of the
        // title in #4592C6 through an HTML line break and font tag that Html.fromHtml parses.
        String wholeText = getString(R.string.share_title_text) + "<BR><font color='#4592C6'>" + codeText + "</font>";
        Spanned spanned = Html.fromHtml(wholeText);
        this.shareTitleText.setText(spanned);
        shareSubtitleText.setVisibility(View.VISIBLE);
        String thirdText = getString(R.string.share_subtitle_text_third, points / 10);
        shareSubtitleText.setText(thirdText);
        // The visible subtitle takes room, so the container's top margin drops to 5 dp from the 25
        // dp used when the subtitle is hidden.
        setTopMargin(this.shareTextContainer, SizeUtils.dp2px(5));
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws ClassCastException;
     * the other three margins are kept, and setLayoutParams lays the view out again.
     */
    public static void setTopMargin(View view, int marginTop) {
        ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        ml.setMargins(ml.leftMargin, marginTop, ml.rightMargin, ml.bottomMargin);
        view.setLayoutParams(ml);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ty_activity_share_app;
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public final void onResume() {
        this.shareButton.setVisibility(View.VISIBLE);
        super.onResume();
    }
}
