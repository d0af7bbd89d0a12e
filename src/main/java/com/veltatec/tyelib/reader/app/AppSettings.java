package com.veltatec.tyelib.reader.app;

/**
 * Process-wide settings. {@link #foregroundAllowed} is true while an activity of the app is
 * started, so a foreground service may be started (API 31 and later).
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public volatile boolean foregroundAllowed;

    public static AppSettings getInstance() {
        return INSTANCE;
    }
}
