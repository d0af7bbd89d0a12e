package banner;

import android.view.View;
import android.widget.ImageView;

import com.stx.xhb.androidx.XBanner;

import image.ImageLoader;

/**
 * Fills a banner page (an ImageView) with its item's image; the title and the share text are its
 * description.
 */
public class BannerAdapter implements XBanner.XBannerAdapter {
    public final ImageLoader imageLoader;

    public BannerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        BannerItem item = (BannerItem) model;
        view.setContentDescription(item.title + "\n" + item.shareText);
        ImageLoader.load(view.getContext(), item.imageUrl, (ImageView) view);
    }
}
