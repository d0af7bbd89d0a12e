// Stand-in for the BGA refresh layout's BGANormalRefreshViewHolder (chaychan uikit), not served by any
// registry. Makes the pull-down header (a text line on the given background colour) and the load-more
// footer of a BGARefreshLayout, and shows the text of each refresh state.
package refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class RefreshViewHolder {
    public int backgroundColorRes;
    public String pullDownRefreshText = "";
    public String releaseRefreshText = "";
    public String refreshingText = "";
    public final boolean loadingMoreEnabled;
    private final Context context;
    private TextView headerView;
    private TextView footerView;

    public RefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
    }

    private TextView makeLine(String text) {
        TextView view = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        if (backgroundColorRes != 0) {
            view.setBackgroundResource(backgroundColorRes);
        }
        return view;
    }

    public View getRefreshHeaderView() {
        if (headerView == null) {
            headerView = makeLine(pullDownRefreshText);
        }
        return headerView;
    }

    public View getLoadMoreFooterView() {
        if (footerView == null) {
            footerView = makeLine(refreshingText);
        }
        return footerView;
    }

    public void changeToPullDown() {
        headerView.setText(pullDownRefreshText);
    }

    public void changeToReleaseRefresh() {
        headerView.setText(releaseRefreshText);
    }

    public void changeToRefreshing() {
        headerView.setText(refreshingText);
    }
}
