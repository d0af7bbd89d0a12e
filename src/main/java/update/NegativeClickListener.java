package update;

import android.util.Log;

import u1.b_2;
import u1.g_2;

/**
 * Cancelling only logs. No install is attempted and no permission is requested.
 */
public final class NegativeClickListener implements g_2.g_3 {
  @Override
  public final void onClick(g_2 dialog, b_2 type) {
    Log.e("AppInstallUtil", "onNegative");
  }
}
