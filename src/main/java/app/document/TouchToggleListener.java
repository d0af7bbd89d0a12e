/*
 * Detects a short tap on the reader list and shows or hides the top and bottom bars when the tap
 * lands in the middle half of the screen width. The down event and its time are stored on the
 * activity and compared with the up event. It always returns false, so the list still gets every
 * event and scrolls as usual.
 */
package app.document;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;

import com.veltatec.tyelib.reader.viewer.mupdf.TyDocReaderActivity;

public final class TouchToggleListener implements View.OnTouchListener {

    public final TyDocReaderActivity activity;

    public TouchToggleListener(TyDocReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // A copy is kept because the system reuses the passed event object after the callback
            // returns.
            activity.downEvent = MotionEvent.obtain(event);
            activity.downTime = System.currentTimeMillis();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            long duration = System.currentTimeMillis() - activity.downTime;
            // ignore long click event
            if(duration > 800 ){
                return false;
            }
            // ignore swipes
            double moveX = Math.abs(event.getX() - activity.downEvent.getX());
            double moveY = Math.abs(event.getY() - activity.downEvent.getY());
            Log.e("TyTestActivity", "biasX:"+moveX + " biasY:"+moveY );
            // Up to 15 px of movement on each axis still counts as a tap; anything more is treated
            // as a scroll.
            if(moveX <= 15 && moveY <=15 ) {
                MotionEvent clickEvent = MotionEvent.obtain(event);
                Log.e("TyTestActivity", "clickOnReader:" + ScreenUtils.getScreenWidth() + " x:" + clickEvent.getX());
                // a tap in the middle half of the screen toggles the bars
                if (clickEvent.getX() > ScreenUtils.getScreenWidth() / 4
                        && clickEvent.getX() <= ScreenUtils.getScreenWidth() * 3 / 4) {
                    // On a 1080 px wide screen, x above 270 and up to 810 toggles the bars; taps
                    // near either edge do nothing. barsVisible flips on each such tap, and both
                    // bars change together.
                    if (activity.barsVisible) {
                        activity.barsVisible = false;
                        activity.bottomBar.setVisibility(View.GONE);
                        activity.topBar.setVisibility(View.GONE);
                    } else {
                        activity.barsVisible = true;
                        activity.bottomBar.setVisibility(View.VISIBLE);
                        activity.topBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        return false;
    }
}
