/*
 * Glide listener for the share page's image load: on failure it sets a bundled drawable as the
 * background of the activity's shareImageView, and on success it does nothing. Both callbacks
 * return false, so Glide still applies its own handling to the target afterwards.
 */
package app.share;

import android.graphics.drawable.Drawable;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.ui.mine.shareApp.TyShareAppActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 分享背景图片回调
 * 说明:监听背景图片加载结果
 * 内容:加载失败时使用默认背景
 * 说明:在分享应用页面加载展示用的背景图片回调
 */
public final class ShareAppBackgroundCallback implements RequestListener<Drawable> {
    /**
     * Kept so the failure callback can reach shareImageView and the activity's resources.
     */
    public final TyShareAppActivity activity;

    /**
     * 构造函数
     * @param activity 持有的 Activity 引用
     */
    public ShareAppBackgroundCallback(TyShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        error.getMessage();
        // 加载失败时使用默认背景
        activity.shareImageView.setBackground(activity.getResources().getDrawable(R.drawable.ty_movie_logo));
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
