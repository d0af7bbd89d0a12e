package startup;

import android.app.Activity;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

/**
 * Logs how long the launch took, from the start of the process to the given screen's layout.
 */
public final class LaunchTimeRecorder {
    public static void record(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long millis = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
            Log.i("LaunchTime", activity.getClass().getSimpleName() + ": " + millis + " ms");
        }
    }
}
