/*
 * Callbacks through which UpgradeSubscriber reports an upgrade check's outcome.
 */
package app.launch;

import com.veltatec.tyelib.reader.upgrade.ApkUpgradeInfo;

public interface UpgradeView {
    void showUpgrade(ApkUpgradeInfo apkUpgradeInfo);

    void showError();
}
