/*
 * Glide listener for the splash image: when loading fails it puts the default splash drawable on
 * the splash view as its background, and on success it adds nothing.
 */
package app.launch;

import android.graphics.drawable.Drawable;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.TySplashActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class SplashImageCallback implements RequestListener<Drawable> {
    public final TySplashActivity splashActivity;

    public SplashImageCallback(TySplashActivity tySplashActivity) {
        this.splashActivity = tySplashActivity;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        exception.getMessage();
        this.splashActivity.splashImage.setBackground(this.splashActivity.getResources().getDrawable(R.drawable.default_splash));
        // Returning false leaves Glide's normal failure handling in place on top of the background
        // set here.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the loaded drawable to its target as usual.
        return false;
    }
}
