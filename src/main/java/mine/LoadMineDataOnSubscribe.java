package mine;

import android.text.TextUtils;

import banner.ShareEntry;

import com.veltatec.tyelib.reader.sdk.db.RecentReadDoc;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.readrecord.DateReadRecord;
import com.veltatec.tyelib.reader.sdk.db.readrecord.MineInfoManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Reads the Mine page's data from the local database (a worker thread: Room refuses the main
 * thread): the recent documents being read and read to the end, the total reading time, the size
 * of the documents on the device, the share entries of the banner and the reading seconds of the
 * 42 days (six weeks, the last one holding today) of the day grid.
 */
public class LoadMineDataOnSubscribe implements Observable.OnSubscribe<LoadMineDataOnSubscribe.MineData> {
    /** Read progress is kept in hundredths of a percent. */
    public static final int PROGRESS_COMPLETED = 10000;
    public static final int BANNER_SIZE = 5;

    public static class MineData {
        public int readingNum;
        public int readCompletedNum;
        public int totalSeconds;
        public long totalFileSize;
        public List<ShareEntry> entries = new ArrayList<>();
        public Date[] dates = new Date[42];
        public int[] durations = new int[42];
    }

    public final MinePresenter presenter;

    public LoadMineDataOnSubscribe(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Subscriber<? super MineData> subscriber) {
        try {
            MineData data = new MineData();
            List<RecentReadDoc> docs = TyDbManager.getInstance().getRecentDocOperator().loadAll();
            for (RecentReadDoc doc : docs) {
                if (doc.getReadProgress() >= PROGRESS_COMPLETED) {
                    data.readCompletedNum++;
                } else {
                    data.readingNum++;
                }
                if (!TextUtils.isEmpty(doc.getLocalPath()) && new File(doc.getLocalPath()).isFile()) {
                    data.totalFileSize += new File(doc.getLocalPath()).length();
                }
            }
            // Newest documents come first; the page shows the entries last to first.
            for (int i = Math.min(BANNER_SIZE, docs.size()) - 1; i >= 0; i--) {
                RecentReadDoc doc = docs.get(i);
                data.entries.add(new ShareEntry(doc.getName(), doc.getAuthor(), doc.getCoverImageUrl()));
            }

            MineInfoManager manager = MineInfoManager.getInstance();
            data.totalSeconds = manager.getAllReadTime();
            manager.reload();
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            int weekDay = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -weekDay - 35);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            for (int i = 0; i < data.dates.length; i++) {
                data.dates[i] = day.getTime();
                DateReadRecord record = manager.getDateRecord(format.format(day.getTime()));
                data.durations[i] = record == null ? 0 : record.getTotalSec();
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            subscriber.onNext(data);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
