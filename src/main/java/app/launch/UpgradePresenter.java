/*
 * Starts an upgrade check through UpgradeRequest and routes its result to the view through
 * UpgradeSubscriber; no check starts while UpgradeManager already holds a downloader.
 */
package app.launch;

import android.content.Context;

import app.mvp.BasePresenter;
import rx.Observable;
import update.UpgradeManager;
import update.UpgradeRequest;

public final class UpgradePresenter extends BasePresenter<UpgradeView> {
    public UpgradePresenter(Context context, UpgradeView upgradeView) {
        super(context, upgradeView);
    }

    public final void checkUpgrade() {
        if (!(UpgradeManager.instance.downloader != null)) {
            addSubscription(Observable.create(new UpgradeRequest()), new UpgradeSubscriber(this));
        }
    }
}
