package mine;

import banner.ShareEntry;

import java.util.List;

/**
 * What MinePresenter and its tasks report to the Mine page.
 */
public interface MineView {
    void updateReadStatistics(int readingNum, int readCompletedNum, int totalSeconds,
                              long totalFileSize, List<ShareEntry> entries);

    void onUnbindFailed(Throwable error);

    void onAccountChanged();

    void hideLoading();
}
