/*
 * Drives the personal page: reading statistics, a banner of share cards, login state and the
 * settings entries. initListener registers the fragment with the shared UserSession, routes the
 * entries to onClick and picks the logged-in or logged-out header. loadData refreshes that header
 * and subscribes the presenter's data load, while updateReadStatistics, from the MineView
 * contract, fills the counters and rebuilds the banner. Login, logout and onSwitchIn all lead back
 * to loadData, and onDestroy removes the session listener added in initListener.
 */
package com.veltatec.tyelib.reader.ui.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import banner.BannerAdapter;
import banner.BannerItem;
import banner.ShareEntry;

import butterknife.Bind;

import com.stx.xhb.androidx.XBanner;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDetailResponse;
import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.mine.favorite.local.LocalFavDocActivity;
import com.veltatec.tyelib.reader.ui.mine.favorite.net.NetFavDocActivity;
import com.veltatec.tyelib.reader.ui.mine.login.BindAndLoginActivity;
import com.veltatec.tyelib.reader.ui.mine.shareApp.TyShareAppActivity;

import app.zenlanix.UserSession;
import app.zenlanix.WallpaperPicker;
import app.zenlanix.WarmupSubscriber;

import dialog.AlertDialog2;

import app.launch.UpgradePresenter;

import app.mvp.BaseFragment;
import app.mvp.BasePresenter;

import update.UpgradeManager;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mine.BannerLayoutListener;
import mine.CancelListener;
import image.ImageLoader;
import mine.LoadMineDataOnSubscribe;
import mine.LoadMineDataSubscriber;
import mine.LogoutConfirmListener;
import mine.MinePresenter;
import mine.MineView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心页：阅读统计、分享横幅与各设置入口
 */
public abstract class BaseMineSubFragment extends BaseFragment
        implements MineView, View.OnClickListener, UserSession.LoginListener {

    /**
     * Size shown when the total is under one mebibyte, since only whole mebibytes are displayed.
     */
    public static final int DEFAULT_ZERO = 0;

    @Bind(R.id.fl_content)
    public FrameLayout mFlContent;
    @Bind(R.id.tvReadingDocNum)
    public TextView mTvReadingDocNum;
    @Bind(R.id.tvReadCompletedDocNum)
    public TextView mTvReadCompletedDocNum;
    @Bind(R.id.tvTotalReadTime)
    public TextView mTvTotalReadTime;
    @Bind(R.id.tvTotalDocSize)
    public TextView mTvTotalDocSize;
    @Bind(R.id.glDateReadRecord)
    public GridLayout mGlDateReadRecord;
    @Bind(R.id.llAbout)
    public LinearLayout mLlAbout;
    @Bind(R.id.llCheckUpgrade)
    public LinearLayout mLlCheckUpgrade;
    @Bind(R.id.llGotoPlayStore)
    public LinearLayout mLlGotoPlayStore;
    @Bind(R.id.llShareApp)
    public LinearLayout mLlShareApp;

    @Bind(R.id.llFavoriteDoc)
    public LinearLayout mLlFavoriteDoc;
    @Bind(R.id.tvShareApp)
    public TextView mTvShareApp;
    @Bind(R.id.tvShareHighlight)
    public TextView mTvShareHighlight;
    @Bind(R.id.tvAppVersion)
    public TextView mTvAppVersion;
    @Bind(R.id.tvCheckUpgradeHint)
    public TextView mTvCheckUpgradeHint;
    @Bind(R.id.llLogout)
    public LinearLayout mLlLogout;
    @Bind(R.id.llGotoTelegram)
    public LinearLayout mLlGotoTelegram;
    @Bind(R.id.banner)
    public XBanner mXBanner;

    /**
     * Share texts picked at random and paired by index with bannerItems; they are kept across
     * calls and rebuilt only when the entry count changes.
     */
    public ArrayList<String> shareTexts = new ArrayList<>();
    /**
     * Rebuilt from scratch on every updateReadStatistics call and then handed to the banner as its
     * data list.
     */
    public ArrayList<BannerItem> bannerItems = new ArrayList<>();
    @Bind(R.id.ivAvatar)
    public ImageView mIvAvatar;
    @Bind(R.id.tvUserName)
    public TextView mTvUserName;
    @Bind(R.id.tvNickName)
    public TextView mTvNickName;
    @Bind(R.id.tvReferralCode)
    public TextView mTvReferralCode;

    /**
     * Shows the two counts as plain numbers, the total time in whole hours and the total size in
     * whole mebibytes, then rebuilds the banner from entries in reverse order.
     */
    @Override
    public void updateReadStatistics(int readingNum, int readCompletedNum, int totalSeconds,
                                     long totalFileSizeLong
            , List<ShareEntry> entries) {
        mTvReadingDocNum.setText(readingNum + "");
        mTvReadCompletedDocNum.setText(readCompletedNum + "");

        // Both divisions truncate: 7500 seconds gives 125 minutes and shows "2", while 3599
        // seconds gives 59 minutes and shows "0".
        int totalMinutes = totalSeconds / 60;
        String totalHours = "" + (totalMinutes / 60);
        mTvTotalReadTime.setText(totalMinutes >= 60 ? totalHours : "0");
        // Converts bytes to whole mebibytes, truncated: 5,242,880 bytes shows 5 and 1,000,000
        // bytes shows 0.
        int totalFileSize = totalFileSizeLong >= (1024 * 1024) ? (int) (totalFileSizeLong /
                (1024 *
                        1024)) : DEFAULT_ZERO;
        mTvTotalDocSize.setText(totalFileSize + "");

        bannerItems.clear();
        // Keeping the texts while the count is unchanged stops each refresh from reshuffling them;
        // equal counts with different entries keep the old texts.
        if (shareTexts.size() != entries.size()) {

            shareTexts.clear();
            // 从文案池中随机挑选与条目数量相同的分享文案
            WallpaperPicker pool = WallpaperPicker.instance;
            int count = entries.size();
            ArrayList<String> randomTexts = new ArrayList<>();
            while (randomTexts.size() < count) {
                // Draws with replacement, so one text can appear more than once; nextInt throws on
                // zero, so the pool needs sentences whenever entries is non-empty.
                int index = new Random().nextInt(pool.sentences.size());
                randomTexts.add(index >= 0 && index < pool.sentences.size()
                        ? pool.sentences.get(index) : pool.sentences.get(0));
            }
            // Replaces the list object instead of filling the cleared one, and its size now equals
            // entries.size().
            shareTexts = randomTexts;
        }

        for (int i = 0; i < entries.size(); i++) {
            // Walks entries from the end: with three entries, banner position 0 shows entry 2 and
            // position 2 shows entry 0, while the texts follow banner order.
            ShareEntry se = entries.get(entries.size() - i - 1);
            BannerItem item = new BannerItem(se.title, se.subtitle, shareTexts.get(i),
                    se.imageUrl);
            bannerItems.add(item);
        }
        Log.e("BaseMineSubFragment", "size:" + bannerItems.size());

        // Creates a fresh adapter on each call; the banner is set to manual paging with clipped,
        // overlapping neighbours.
        BannerAdapter bannerAdapter = new BannerAdapter(new ImageLoader());
        mXBanner.setAutoPlayAble(false);
        mXBanner.setIsClipChildrenMode(true);
        mXBanner.setOverlapStyle(true);

        // 直接设置 XBanner 的数据与显示状态
        List models = bannerItems;
        // Writes the adapter and the banner state straight into XBanner's fields, and runs both
        // clip-children checks before initPoints and initViewPager are called.
        mXBanner.mAdapter = bannerAdapter;
        if (models == null) {
            models = new ArrayList<>();
        }
        // With no items, both auto-play and clip-children mode are switched off.
        if (models.isEmpty()) {
            mXBanner.mIsAutoPlay = false;
            mXBanner.mIsClipChildrenMode = false;
        }
        // Fewer than three items also turn clip-children mode off unless
        // mIsClipChildrenModeLessThree is set, so two items with the flag unset end up unclipped.
        if (!mXBanner.mIsClipChildrenModeLessThree && models.size() < 3) {
            mXBanner.mIsClipChildrenMode = false;
        }
        mXBanner.mDatas = models;
        // Flags the single-item case, for example a single share entry.
        mXBanner.mIsOneImg = models.size() == 1;
        mXBanner.initPoints();
        mXBanner.initViewPager();
        // The placeholder view stands in for the banner only while the list is empty.
        if (!models.isEmpty()) {
            mXBanner.removeBannerPlaceHolderView();
        } else {
            mXBanner.addBannerPlaceHolderView();
        }
    }

    /**
     * Ends the loading indicator, then shows the error's message in a short toast on the
     * application context.
     */
    @Override
    public void onUnbindFailed(Throwable error) {
        hideLoading();
        Toast.makeText(BaseApp.context, "unbind failed:" + error.getMessage(), Toast.LENGTH_SHORT).show
                ();

    }

    /**
     * Fills the header from UserSession with the name, the nickname and the score formatted into
     * R.string.point. When the config flag is on and a user detail exists, the detail's point
     * replaces that score and the share highlight is shown. With the flag on but no detail, the
     * score text stays and the highlight keeps its current visibility. With the flag off, both the
     * highlight and the point text are hidden.
     */
    public void showLoggedInUi() {
        mLlLogout.setVisibility(View.VISIBLE);
        mTvUserName.setText(UserSession.instance.username);
        mTvNickName.setText(UserSession.instance.nickname);

        String point = getString(R.string.point, UserSession.instance.score);
        Log.e("BaseMineSubFragment", "showLoginedUI point:" + point);
        mTvReferralCode.setVisibility(View.VISIBLE);
        mTvReferralCode.setText(point);

        if (TyConfigManager.getInstance().isAllowDownloadInUIThread()) {
            UserDetailResponse user = UserSession.instance.getUserDetail();
            if (user != null) {
                String detailPoint = getString(R.string.point, user.getPoint());
                mTvReferralCode.setText(detailPoint);
                mTvShareHighlight.setVisibility(View.VISIBLE);
            }
        } else {
            mTvShareHighlight.setVisibility(View.GONE);
            mTvReferralCode.setVisibility(View.GONE);
        }

    }

    /**
     * Mirrors showLoggedInUi: it hides the logout entry and the highlight, shows the login
     * prompts, and shows the share hint in place of points only when the same config flag is on.
     */
    public void showLoggedOutUi() {
        mLlLogout.setVisibility(View.GONE);
        mTvNickName.setText(R.string.not_login);
        mTvUserName.setText(R.string.login);
        mTvShareHighlight.setVisibility(View.GONE);

        if (TyConfigManager.getInstance().isAllowDownloadInUIThread()) {

            mTvReferralCode.setText(R.string.tripleShareHint);
            mTvReferralCode.setVisibility(View.VISIBLE);
        } else {
            mTvReferralCode.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the base setup, registers with UserSession (onDestroy undoes this), and routes all
     * eight clickable views to onClick.
     */
    @Override
    public void initListener() {
        super.initListener();
        UserSession.instance.addListener(this);
        mTvAppVersion.setText(AppUtils.getAppVersionName(getContext()));
        mLlAbout.setOnClickListener(this);
        mLlFavoriteDoc.setOnClickListener(this);
        mLlShareApp.setOnClickListener(this);
        mLlGotoPlayStore.setOnClickListener(this);
        mLlLogout.setOnClickListener(this);
        mLlGotoTelegram.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mLlCheckUpgrade.setOnClickListener(this);

        // The Play Store entry shows only when the com.android.vending package is installed and
        // enabled; a missing package throws NameNotFoundException and counts as unavailable.
        PackageManager packageManager = getContext().getPackageManager();
        boolean gmsAvailable = false;
        try {
            // 尝试获取 Google Play 商店的包信息
            ApplicationInfo info =
                    packageManager.getPackageInfo("com.android.vending", 0).applicationInfo;
            // 检查 Google Play 商店是否启用
            gmsAvailable = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装 Google Play 商店
            gmsAvailable = false;
        }
        if (gmsAvailable) {
            mLlGotoPlayStore.setVisibility(View.VISIBLE);
        } else {
            mLlGotoPlayStore.setVisibility(View.GONE);
        }
        // This first header choice depends on whether a username is stored, while loadData decides
        // by isLoggedIn.
        if (TextUtils.isEmpty(UserSession.instance.username)) {
            showLoggedOutUi();
        } else {
            showLoggedInUi();
        }

        // Hands this fragment to a global layout listener on the banner's view tree.
        mXBanner.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener
                (this));
    }

    /**
     * Refreshes the header, then starts the load through the presenter. The cast holds because
     * createPresenter returns a MinePresenter, and addSubscription receives both the source and
     * its subscriber.
     */
    @Override
    public void loadData() {
        if (UserSession.instance.isLoggedIn()) {
            showLoggedInUi();
        } else {
            showLoggedOutUi();
        }

        MinePresenter presenter = (MinePresenter) mPresenter;
        presenter.addSubscription(Observable.create(new LoadMineDataOnSubscribe(presenter)),
                new LoadMineDataSubscriber(presenter));
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.llAbout:

                AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(getContext());
                builder.title(R.string.about);
                builder.content(R.string.about_hint);
                builder.show();
                break;
            // Logged-in users see favorites on the network screen, and everyone else sees the
            // local one.
            case R.id.llFavoriteDoc: {
                if (UserSession.instance.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), NetFavDocActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LocalFavDocActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            // A confirmation goes to LogoutConfirmListener, which is given this fragment, and a
            // cancel goes to CancelListener.
            case R.id.llLogout: {
                Log.e("BaseMineSubFragment", "logout");
                AlertDialog2.DialogBuilder logoutBuilder =
                        new AlertDialog2.DialogBuilder(getContext());
                logoutBuilder.title(R.string.logout);
                logoutBuilder.content(R.string.logoutHint);
                logoutBuilder.negativeText(R.string.cancel);
                logoutBuilder.positiveText(R.string.ok);
                logoutBuilder.onPositiveCallback = new LogoutConfirmListener(this);
                logoutBuilder.onNegativeCallback = new CancelListener();
                logoutBuilder.show();
                break;
            }
            // Acts only when the host is TyMainActivity. A non-null downloader means an upgrade is
            // under way, so only a progress toast is shown. Otherwise manualUpgradeCheck is set
            // before checkUpgrade runs on the activity's presenter, which is cast to
            // UpgradePresenter.
            case R.id.llCheckUpgrade: {
                if (getActivity() instanceof TyMainActivity) {
                    TyMainActivity mainActivity = (TyMainActivity) getActivity();
                    boolean isUpgrading = UpgradeManager.instance.downloader != null;
                    if (isUpgrading) {
                        Toast.makeText(BaseApp.context, "更新版本中...", Toast.LENGTH_SHORT).show();
                    } else {
                        mainActivity.manualUpgradeCheck = true;
                        ((UpgradePresenter) mainActivity.presenter).checkUpgrade();
                    }
                }
                break;
            }
            case R.id.llGotoTelegram:
                try {
                    // getPackageInfo throws when the Telegram app is absent, and the catch then
                    // opens the same link with no target package; any other failure inside the try
                    // takes the same path.
                    getContext().getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                    Intent intent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
                    intent.setPackage("org.telegram.messenger");
                    startActivity(intent);
                } catch (Exception e) {
                    // not installed
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://t.me/example_channel")));
                }
                break;
            case R.id.llGotoPlayStore:
                Log.e("BaseMineSubFragment", "goto play");
                // Tries the market: scheme first; if no app handles it, ActivityNotFoundException
                // leads to the web details page for the same package name.
                Uri uri =
                        Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google" +
                                    ".com/store/apps/details?id=" + getContext().getPackageName
                                    ())));
                }
                break;

            case R.id.llShareApp: {
                Intent intent = new Intent(getActivity(), TyShareAppActivity.class);
                getActivity().startActivity(intent);
            }
            break;
            case R.id.ivAvatar:
                // Tapping the avatar opens login only when the user is logged out; otherwise a
                // toast says the user is already logged in.
                if (!UserSession.instance.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), BindAndLoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(BaseApp.context, R.string.already_login, Toast.LENGTH_SHORT).show()
                    ;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initListener so the session stops calling back into a
        // destroyed fragment.
        UserSession.instance.removeListener(this);
    }

    /**
     * Warms up on the IO thread, then reloads on the main thread in onNext whatever the Boolean
     * is. An error also reloads the page on the main thread.
     */
    @Override
    public void onLogin(long userId, String username, String nickname, String referralCode) {
        // The login arguments go unused, because loadData reads UserSession again once the warm-up
        // ends.
        Observable.create(new WarmupSubscriber()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                loadData();
            }

            @Override
            public void onNext(Boolean success) {
                loadData();
            }
        });
    }

    @Override
    public void onAccountChanged() {

    }

    /**
     * loadData casts mPresenter to MinePresenter, so this method must keep returning one.
     */
    @Override
    public BasePresenter createPresenter() {
        return new MinePresenter(getActivity(), this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public View getStateViewRoot() {
        // Gives the base class's state-view handling the content frame as its root.
        return mFlContent;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mine_sub;
    }

    @Override
    public void onClickMainIcon() {
        super.onClickMainIcon();
    }

    @Override
    public void onLogout() {
        // Posts loadData to the UI thread, because it changes views, whichever thread delivers the
        // logout callback.
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    @Override
    public void onSwitchIn() {
        // Each time the page is switched in, the header and the statistics are reloaded.
        loadData();
    }
}
