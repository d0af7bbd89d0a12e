/*
 * Forwards an upgrade lookup's result to the presenter's view: each emitted ApkUpgradeInfo goes to
 * showUpgrade, and a failure prints its stack trace and calls showError. Completion needs no
 * action.
 */
package app.launch;

import com.veltatec.tyelib.reader.upgrade.ApkUpgradeInfo;

import rx.Subscriber;

public final class UpgradeSubscriber extends Subscriber {
    public final UpgradePresenter presenter;

    @Override
    public final void onCompleted() {
    }

    public UpgradeSubscriber(UpgradePresenter upgradePresenter) {
        this.presenter = upgradePresenter;
    }

    @Override
    public final void onNext(Object obj) {
        ApkUpgradeInfo apkUpgradeInfo = (ApkUpgradeInfo) obj;
        this.presenter.mView.showUpgrade(apkUpgradeInfo);
    }

    @Override
    public final void onError(Throwable th) {
        th.printStackTrace();
        this.presenter.mView.showError();
    }
}
