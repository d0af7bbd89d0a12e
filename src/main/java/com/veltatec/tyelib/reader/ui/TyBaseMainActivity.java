/*
 * Main screen with tab fragments in a non-swiping view pager bound to a bottom bar. Before Android
 * 13 it asks for storage permissions before going on. If the intent has no apk_path, the presenter
 * then checks for an upgrade; if it has one, the start and new-intent hooks install that apk
 * instead. showUpgrade opens a dialog that either installs a downloaded apk whose MD5 matches or
 * starts the background download service, and a forced upgrade closes the screen when declined or
 * on resume. Activity results go to the installer for the install request code and to every
 * fragment otherwise.
 */
package com.veltatec.tyelib.reader.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.Bind;

import com.artifex.mupdf.utils.MD5Utils;
import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.chaychan.uikit.NoScrollViewPager;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;
import com.veltatec.tyelib.reader.ui.fragment.LibFragment;
import com.veltatec.tyelib.reader.ui.fragment.LocalDocFragment;
import com.veltatec.tyelib.reader.ui.fragment.RecentReadFragment;
import com.veltatec.tyelib.reader.ui.mine.MineFragment;
import com.veltatec.tyelib.reader.upgrade.ApkUpgradeInfo;
import com.veltatec.tyelib.reader.upgrade.UpgradeService;

import permission.PermissionCallback;

import app.launch.DownloadConfigOnSubscribe;
import app.launch.DownloadPermissionSubscriber;
import app.launch.UpgradePresenter;
import app.launch.UpgradeView;
import app.mvp.BaseFragment;
import app.mvp.BasePresenter;
import app.reader.adapter.FragmentListPagerAdapter;

import task.ResumeTask;

import dialog.AlertDialog2;
import dialog.DialogAction;

import update.AppInstaller;
import update.UpgradeManager;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TyBaseMainActivity extends BaseActivity implements UpgradeView {
    @Bind(R.id.vp_content)
    public NoScrollViewPager mVpContent;

    @Bind(R.id.bbl_main_bottom)
    public BottomBarLayout mBottomBarLayout;
    @Bind(R.id.zlib_webview)
    public WebView mZlibWebView;

    /**
     * Tab fragments in pager order; bottom bar positions index this list, and each element is cast
     * to BaseFragment when tab, permission and result events are forwarded.
     */
    public ArrayList fragments;

    /**
     * Kept so onActivityResult can pass it the install result; startApkInstall only creates one
     * while this is null.
     */
    public AppInstaller apkInstaller = null;
    public int[] tabIcons = new int[]{
            R.drawable.ic_library_gray,
            R.drawable.ic_library_gray,
            R.drawable.ic_library_gray};
    /**
     * When true, showUpgrade shows the latest-version toast if no newer version exists.
     */
    public boolean manualUpgradeCheck = false;
    /**
     * Set by onNewIntent, which has already called startApkInstall; onStart only installs while
     * this is false.
     */
    public boolean newIntentReceived = false;

    /**
     * Last info given to showUpgrade; onResume reads its force flag.
     */
    public ApkUpgradeInfo upgradeInfo = null;

    @Override
    public final void initData() {
        // Four tabs are added, so the pager and offscreen limit below work with four pages; the
        // argument is only an initial capacity.
        fragments = new ArrayList(3);
        fragments.add(new LibFragment());
        fragments.add(new RecentReadFragment());
        fragments.add(new MineFragment());
        fragments.add(new LocalDocFragment());
    }

    @Override
    public final void initViews() {
        //设置ViewPager适配器
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(fragments, getSupportFragmentManager());
        mVpContent.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count keeps all the tab fragments alive while
        // switching.
        mVpContent.setOffscreenPageLimit(fragments.size());

        //绑定ViewPager
        mBottomBarLayout.setViewPager(mVpContent);
        mBottomBarLayout.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                // A tap on the tab already shown is the fragment's main-icon click; a change
                // switches the old tab out and the new one in.
                if (previousPosition == currentPosition) {
                    ((BaseFragment) fragments.get(currentPosition)).onClickMainIcon();
                } else {
                    ((BaseFragment) fragments.get(previousPosition)).onSwitchOut();
                    ((BaseFragment) fragments.get(currentPosition)).onSwitchIn();
                }
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ty_main_activity;
    }

    @Override
    public final void beforeCreate() {
    }

    @Override
    public final void initLayout() {
        // From Android 13 no storage permission is requested here and start-up goes on at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            initAfterPermission();
            return;
        }

        String[] permissions;
        // From Android 9 foreground service is requested along with storage read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        // If all are already granted, start-up continues without the fragments' permission
        // callback.
        if (hasAllPermissions(permissions)) {
            initAfterPermission();
            return;
        }

        checkAndRequestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Each fragment is told about the grant before the upgrade check runs.
                for (Object fragment : fragments) {
                    ((BaseFragment) fragment).onSDCardPermissionGranted();
                }
                initAfterPermission();
            }

            @Override
            public void onPermissionDenied() {
                // Without the permissions the main screen closes.
                finish();
            }

        });
    }

    /**
     * Does nothing when the apk_path extra is missing or empty, and does not start a second
     * install while an installer exists.
     */
    public final void startApkInstall() {
        String apkPath = getIntent().getStringExtra("apk_path");
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }

        if (apkInstaller == null) {
            apkInstaller = new AppInstaller(this, apkPath);
            apkInstaller.install();
        }
    }

    public void initAfterPermission() {
        // An apk_path extra means this launch installs a downloaded apk, so no upgrade check is
        // made.
        if (TextUtils.isEmpty(getIntent().getStringExtra("apk_path"))) {
            ((UpgradePresenter) presenter).checkUpgrade();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new UpgradePresenter(this, this);
    }

    @Override
    public final void showUpgrade(ApkUpgradeInfo upgradeInfo) {
        // Stored first, so onResume sees it whichever branch follows.
        this.upgradeInfo = upgradeInfo;
        // A version code of zero or less means there is no newer version.
        if (upgradeInfo.getVersionCode() <= 0) {
            if (manualUpgradeCheck) {
                Toast.makeText(BaseApp.context, R.string.latest_version, Toast.LENGTH_LONG).show();
            }
            return;
        }

        // the digest separates its lines with "###"
        String digest = upgradeInfo.getDigest();
        // For example "Fixes###Speed" becomes two lines; a null or empty digest gives empty
        // content.
        String message = digest != null && !digest.isEmpty() ? digest.replace("###", "\n") : "";
        AlertDialog2.DialogBuilder builder = new AlertDialog2.DialogBuilder(this);
        builder.title(R.string.having_new_version);
        builder.content(message);
        // Back and outside taps do not close the dialog, so one of the two buttons must be chosen.
        builder.cancelable = false;
        builder.canceledOnTouchOutside = false;
        builder.negativeText(R.string.next_time);
        builder = builder.positiveText(R.string.now_upgrade);
        builder.onPositiveCallback = new AlertDialog2.OnDialogClickListener() {
            @Override
            public void onClick(AlertDialog2 dialog, DialogAction action) {
                dialog.dismiss();

                String apkPath = UpgradeManager.instance.buildApkPath(TyBaseMainActivity.this, upgradeInfo.getVersionName());
                File apkFile = new File(apkPath);
                boolean isApkExist;
                // An apk already at the path is used only if its MD5 matches the server's,
                // ignoring case; otherwise it is downloaded again.
                if (apkFile.exists()) {
                    String md5ByFile = MD5Utils.getMd5ByFile(apkFile);
                    isApkExist = md5ByFile.equalsIgnoreCase(upgradeInfo.getMd5());
                } else {
                    isApkExist = false;
                }
                if (isApkExist) {
                    String localApkPath = UpgradeManager.instance.buildApkPath(TyBaseMainActivity.this, upgradeInfo.getVersionName());
                    apkInstaller = new AppInstaller(TyBaseMainActivity.this, localApkPath);
                    apkInstaller.install();

                } else {
                    Toast.makeText(BaseApp.context, R.string.tip_downoad_in_background, Toast.LENGTH_LONG).show();
                    // The service gets the expected MD5, url, version name and size for the
                    // download.
                    UpgradeService.launch(TyBaseMainActivity.this, upgradeInfo.getMd5(), upgradeInfo.getUrl(), upgradeInfo.getVersionName(), upgradeInfo.getFileSize());
                }
            }
        };

        builder.onNegativeCallback = new AlertDialog2.OnDialogClickListener() {
            @Override
            public void onClick(AlertDialog2 dialog, DialogAction action) {
                dialog.dismiss();
                // Declining a forced upgrade closes the main screen.
                if (upgradeInfo.getForceUpgrade() > 0) {
                    finish();
                }
            }
        };
        builder.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code of the apk install screen
        if (requestCode == 2018) {
            if (apkInstaller != null) {
                apkInstaller.onInstallResult(requestCode, resultCode);
            }
            return;
        }

        // Every other result goes to all fragments in tab order.
        for (Object fragment : fragments) {
            ((BaseFragment) fragment).handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Log.e("TyMainActivity", "onNewIntent");
        super.onNewIntent(intent);
        // Set before installing, so the onStart that may follow does not call startApkInstall
        // again.
        this.newIntentReceived = true;
        startApkInstall();
    }

    @Override
    public final void onResume() {
        Log.e("TyMainActivity", "onResume");
        super.onResume();
        // A pending forced upgrade closes the activity each time it comes back to the foreground.
        if (upgradeInfo != null) {
            if( upgradeInfo.getForceUpgrade() > 0) {
                this.finish();
            }
        }

        // Config download runs on an io thread and reports to the permission subscriber on the
        // main thread; this and the resume task thread start again on every resume.
        Observable.create(new DownloadConfigOnSubscribe())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadPermissionSubscriber(this));

        new Thread(new ResumeTask()).start();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Log.e("TyMainActivity", "onStart");
        // The install from the launch intent runs here only when onNewIntent has not already run
        // it.
        if( !newIntentReceived ) {
            startApkInstall();
            this.newIntentReceived = false;
        }
    }

    @Override
    public final void showError() {

    }
}
