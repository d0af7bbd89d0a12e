package bc;

import android.content.Context;

import app.mvp.BasePresenter;

/**
 * Presenter of the older recent grid (RecentSubFragment); the fragment asks it for nothing.
 */
public class RecentSubPresenter extends BasePresenter<RecentSubView> {

    public RecentSubPresenter(Context context, RecentSubView view) {
        super(context, view);
    }
}
