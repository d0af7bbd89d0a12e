package com.veltatec.tyelib.reader.app;

import android.app.Application;

/**
 * The application: {@link #context} is set before any other code of the app runs.
 */
public class BaseApp extends Application {
    public static BaseApp context;

    @Override
    public void onCreate() {
        context = this;
        super.onCreate();
    }
}
