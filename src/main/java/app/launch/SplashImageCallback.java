package app.launch;

import android.graphics.drawable.Drawable;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.TySplashActivity;

import loadengine.LoadException;
import loadrequest.LoadListener;

/**
 * When loading fails, the splash image falls back to the bundled default drawable. A successful
 * load needs no action here.
 */
public final class SplashImageCallback implements LoadListener<Drawable> {
    public final TySplashActivity splashActivity;

    public SplashImageCallback(TySplashActivity tySplashActivity) {
        this.splashActivity = tySplashActivity;
    }

    @Override
    public final void onLoadFailed(LoadException exception) {
        exception.getMessage();
        this.splashActivity.splashImage.setBackground(this.splashActivity.getResources().getDrawable(R.drawable.default_splash));
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
    }
}
