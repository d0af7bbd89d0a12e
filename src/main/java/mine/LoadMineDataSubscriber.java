/*
 * Receives the MineData from LoadMineDataOnSubscribe. It passes the counts, total time, file size
 * and banner entries to the view, then rebuilds the fragment's day grid with one MonthItemView per
 * date. Load errors are only logged, so the page keeps what it showed before.
 */
package mine;

import android.widget.GridLayout;

import com.veltatec.tyelib.reader.ui.mine.BaseMineSubFragment;
import com.veltatec.tyelib.reader.ui.mine.view.MonthItemView;

import rx.Subscriber;

/**
 * Shows the loaded data: the statistics and the banner through the view, one MonthItemView a day
 * in the page's day grid (seven columns, oldest first).
 */
public class LoadMineDataSubscriber extends Subscriber<LoadMineDataOnSubscribe.MineData> {
    public final MinePresenter presenter;

    public LoadMineDataSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(LoadMineDataOnSubscribe.MineData data) {
        presenter.mView.updateReadStatistics(data.readingNum, data.readCompletedNum, data.totalSeconds,
                data.totalFileSize, data.entries);

        // The cast requires the presenter's view to be a BaseMineSubFragment.
        GridLayout grid = ((BaseMineSubFragment) presenter.mView).mGlDateReadRecord;
        // Old cells are removed so that a repeated load does not add a second set of 42 cells.
        grid.removeAllViews();
        for (int i = 0; i < data.dates.length; i++) {
            // Cell i goes to row i/7 and column i%7; for example, i=9 lands in row 1, column 2,
            // and 42 dates fill six rows.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(i / 7),
                    GridLayout.spec(i % 7, 1f));
            // A width of 0 with column weight 1 makes the seven columns share the grid width
            // equally.
            params.width = 0;
            grid.addView(new MonthItemView(grid.getContext(), data.dates[i], data.durations[i]), params);
        }
    }
}
