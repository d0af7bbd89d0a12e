package update;

/**
 * Hears of the upgrade download's failure (UpgradeManager.upgradeListener; the upgrade service
 * registers its DownloadCallback while it runs).
 */
public interface UpgradeListener {
    void onDownloadFailed(Throwable e);
}
