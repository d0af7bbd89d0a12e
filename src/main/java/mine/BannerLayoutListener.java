/*
 * A global-layout listener that checks the fragment's banner on each layout pass. It sets the
 * banner's height to half its width, so a width of 1080 gives a height of 540.
 */
package mine;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.stx.xhb.androidx.XBanner;
import com.veltatec.tyelib.reader.ui.mine.BaseMineSubFragment;

/**
 * Keeps the Mine page's share banner half as high as it is wide.
 */
public class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseMineSubFragment fragment;

    public BannerLayoutListener(BaseMineSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        XBanner banner = fragment.mXBanner;
        // The banner field can still be null when this listener fires, and the pass is then
        // skipped.
        if (banner == null) {
            return;
        }
        int height = banner.getWidth() / 2;
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        // A width of 0 means the banner is not yet measured. Changing the params only when the
        // height differs stops setLayoutParams from triggering endless layout passes.
        if (height > 0 && params.height != height) {
            params.height = height;
            banner.setLayoutParams(params);
        }
    }
}
