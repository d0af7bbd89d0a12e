/*
 * Waits on a background thread until the splash may close, then opens the main screen through
 * OpenMainRunnable on the UI thread.
 */
package app.launch;

import com.blankj.utilcode.util.ThreadUtils;
import com.veltatec.tyelib.reader.ui.TySplashActivity;

public final class SplashWaitRunnable implements Runnable {
    public final TySplashActivity activity;

    public SplashWaitRunnable(TySplashActivity tySplashActivity) {
        this.activity = tySplashActivity;
    }

    @Override
    public final void run() {
        // Polls until the splash may be left, giving up after 5 seconds
        do {
            // A back press leaves at once; otherwise the flag is checked again every 30 ms.
            if (this.activity.backPressed) {
                ThreadUtils.runOnUiThread(new OpenMainRunnable(this.activity));
                return;
            }
            try {
                Thread.sleep(30);
            } catch (Exception unused) {
            }
        } while (System.currentTimeMillis() - this.activity.startTime <= 5000);
        // Reached once more than 5000 ms have passed since the activity's startTime, so the main
        // screen opens even without a back press.
        ThreadUtils.runOnUiThread(new OpenMainRunnable(this.activity));
    }
}
