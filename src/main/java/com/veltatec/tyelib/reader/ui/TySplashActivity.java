/*
 * Splash screen that shows a random sentence and wallpaper, records launch time and requests media
 * or storage permissions by Android version. Denial closes the screen. After a grant,
 * initAndPreload runs the start-up chain on an io thread: the proxy check, the device-id lookup,
 * then network time sync, config, user detail and cache preload. A failure in any of those last
 * four steps is swallowed. A SplashWaitRunnable thread starts alongside it.
 */
package com.veltatec.tyelib.reader.ui;

import android.Manifest;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.ui.base.BaseActivity;

import cache.CachePreloader;
import app.zenlanix.NetworkTimeSync;
import app.zenlanix.UserSession;
import app.zenlanix.WallpaperPicker;
import app.deviceid.DeviceIDManager;
import app.launch.SplashImageCallback;
import app.launch.SplashWaitRunnable;
import app.mvp.BasePresenter;
import permission.PermissionCallback;
import startup.LaunchTimeRecorder;

import java.util.Random;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TySplashActivity extends BaseActivity {
    public ImageView splashImage = null;
    /**
     * Milliseconds since the epoch when initLayout began.
     */
    public long startTime = 0;
    /**
     * Becomes true after back is pressed and is never reset here.
     */
    public boolean backPressed = false;

    @Override
    public final int getLayoutId() {
        return R.layout.ty_activity_transparent;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initLayout() {
        startTime = System.currentTimeMillis();
        splashImage = (ImageView) findViewById(R.id.splash_image);

        TextView tv_content = (TextView) findViewById(R.id.chr_wallpaper_content);
        WallpaperPicker picker = WallpaperPicker.instance;
        // nextInt needs a positive bound, so the sentence list must have at least one entry.
        int index = new Random().nextInt(picker.sentences.size());
        tv_content.setText(index >= 0 && index < picker.sentences.size()
                ? picker.sentences.get(index) : picker.sentences.get(0));

        String wallpaper = WallpaperPicker.instance.randomWallpaper();

        SplashImageCallback callback = new SplashImageCallback(this);

        // Glide loads the wallpaper into splashImage asynchronously and reports the load result to
        // the callback, which holds this activity.
        Glide.with(this)
                .load(wallpaper)
                .addListener(callback)
                .into(splashImage);

        LaunchTimeRecorder.record(this);
        String[] permissions;

        // Android 13 and up asks for media read permissions instead of external storage; Android 9
        // and up adds foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.FOREGROUND_SERVICE};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        if (hasAllPermissions(permissions)) {
            initAndPreload();
            return;
        }

        checkAndRequestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                initAndPreload();
            }

            @Override
            public void onPermissionDenied() {
                finish();
            }
        });
    }

    public final void initAndPreload() {
        long t1 = System.currentTimeMillis();
        Observable.create(new ProxyCheckOnSubscribe())
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object proxyChecked) {
                        return DeviceIDManager.INSTANCE.observeDeviceInfo(TySplashActivity.this);
                    }
                })
                .map(new Func1() {
                    @Override
                    public Object call(Object deviceIdInfo) {
                        DeviceIDManager.DeviceIdInfo info = (DeviceIDManager.DeviceIdInfo) deviceIdInfo;
                        // Each step has its own try, so one failure neither skips the later steps
                        // nor ends the stream with an error.
                        try {
                            //同步网络时间
                            NetworkTimeSync.instance.syncNetworkTime();
                        } catch (Exception e) {
                        }
                        try {
                            //获取配置
                            TyConfigManager.getInstance().retrieveConfig();
                        } catch (Exception e) {
                        }
                        try {
                            UserSession.instance.fetchUserDetail();
                        } catch (Exception e) {
                        }
                        try {
                            CachePreloader.preload();
                        } catch (Exception e) {

                        }
                        // The device info passes on unchanged to SplashSubscriber.
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new SplashSubscriber(t1));
        // The wait thread starts at once and does not wait for the chain to finish.
        new Thread(new SplashWaitRunnable(this)).start();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Recorded after the default back handling has run.
        backPressed = true;
    }


}
