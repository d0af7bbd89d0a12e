/*
 * Switches the reader between portrait and landscape on each button tap. It stores the new value
 * for the document under its md5 in the "orientation" preferences, the same store
 * DocLoadSubscriber reads when it builds the screen.
 */
package app.document;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

public final class OrientationToggleListener implements View.OnClickListener {

    public final TyDocReaderActivity activity;

    public OrientationToggleListener(TyDocReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any requested orientation other than landscape, such as unspecified or sensor-driven, is
        // treated as portrait, so the tap switches to landscape.
        int orientation = activity.getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The label names the orientation that the next tap will switch to, the same rule
            // DocLoadSubscriber uses when it sets the first label.
            activity.orientationButton.setText(R.string.landscape);

            // remember the orientation for this document
            SPUtils.getInstance("orientation").put(
                    activity.docHolder.md5,
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.orientationButton.setText(R.string.portrait);

            // remember the orientation for this document
            SPUtils.getInstance("orientation").put(
                    activity.docHolder.md5,
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
