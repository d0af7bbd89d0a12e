/*
 * Starts the main activity from the splash screen and finishes the splash so it leaves the back
 * stack. SplashWaitRunnable posts it to the UI thread.
 */
package app.launch;

import android.content.Intent;

import com.veltatec.tyelib.reader.ui.TyMainActivity;
import com.veltatec.tyelib.reader.ui.TySplashActivity;

public final class OpenMainRunnable implements Runnable {
    public final TySplashActivity activity;

    public OpenMainRunnable(TySplashActivity tySplashActivity) {
        this.activity = tySplashActivity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.activity, TyMainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
