// Stand-in for nukc's StateView (com.github.nukc.stateview), not served by any registry. An invisible view
// injected into a container; showLoading() lays the loading layout over the container's content,
// showContent() takes it away again.
package com.github.nukc.stateview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class StateView extends View {
    private int loadingResource;
    private int retryResource;
    private View loadingView;

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** Adds a StateView to parent; the state layouts it shows are added to the same parent. */
    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(0, 0));
        return stateView;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public View showLoading() {
        if (loadingView == null) {
            ViewGroup parent = (ViewGroup) getParent();
            loadingView = LayoutInflater.from(getContext()).inflate(loadingResource, parent, false);
            // In a FrameLayout the last child draws over the content; in a LinearLayout the first one comes first.
            parent.addView(loadingView, parent instanceof LinearLayout ? 0 : parent.getChildCount());
        }
        loadingView.setVisibility(VISIBLE);
        return loadingView;
    }

    public void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }
}
