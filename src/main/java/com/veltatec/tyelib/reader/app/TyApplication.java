/*
 * The manifest's application: it sets up Utils and counts started activities so
 * AppSettings.foregroundAllowed stays true while any activity of the app is started. It also gives
 * WorkManager a default configuration.
 */
package com.veltatec.tyelib.reader.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.work.Configuration;

import com.blankj.utilcode.util.Utils;

/**
 * The manifest's Application.
 */
public class TyApplication extends BaseApp implements Configuration.Provider {
    /** Written by the splash's proxy check (ProxyCheckOnSubscribe). */
    public static boolean needProxy;

    /**
     * Only the lifecycle callbacks below change it, one per start and one per stop.
     */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            // Any start allows foreground work at once.
            @Override public void onActivityStarted(Activity activity) {
                startedActivities++;
                AppSettings.getInstance().foregroundAllowed = true;
            }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            // Going from one activity to the next starts the new one before the old one stops, so
            // the count goes 1, 2, 1 and the flag stays true; only the last stop clears it.
            @Override public void onActivityStopped(Activity activity) {
                startedActivities--;
                AppSettings.getInstance().foregroundAllowed = startedActivities > 0;
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** WorkManager starts on first use with this (aapt merges no library manifest, so its initializer provider is not there). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration with no custom settings.
        return new Configuration.Builder().build();
    }
}
