/*
 * Runs up to three downloaders one after another as fallbacks and merges their progress into one
 * PublishSubject. observe picks a branch by which of second and third are null. With neither set,
 * it returns first's observable directly. Otherwise it subscribes to first on the io scheduler,
 * and on an error it deletes the partial files, emits -1 and subscribes to the next downloader.
 * Completion of any stage completes progress, and only the last stage's error reaches it; current
 * records the running stage for getName.
 */
package download;

import android.util.Log;

import java.io.File;
import java.util.Objects;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public final class CombineDownloader implements Downloader{
    /**
     * Fallback order is first, then second, then third, and the path getters always read first.
     */
    public Downloader first = null;
    public Downloader second = null;
    public Downloader third = null;

    /**
     * Created once per instance and never replaced, so it carries every stage's values. As a
     * PublishSubject it does not replay values emitted before a caller subscribes, and once it has
     * completed or errored, a later observe call returns it already terminated.
     */
    public PublishSubject<Long> progress = PublishSubject.create();

    /**
     * Tracks the downloader currently running, so getName reports that downloader's name.
     */
    public Downloader current = null;

    public CombineDownloader(Downloader first, Downloader second, Downloader third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Deletes first's download file and the target file before a fallback starts. getTargetPath is
     * first's, so the next downloader does not start over a partial file.
     */
    public static void deleteFiles(CombineDownloader downloader){
        // Throws NullPointerException for a null argument before touching any file.
        Objects.requireNonNull(downloader);
        File f = new File(downloader.first.getDownloadPath());
        if(f.exists()) {
            f.delete();
        }
        f = new File(downloader.getTargetPath());
        if(f.exists()){
            f.delete();
        }
    }
    @Override
    public Observable<Long> observe() {
        // In the single-downloader case, progress is never used and no -1 marker is emitted; a
        // null first gives an error observable instead of a download.
        if(third == null&&second == null){
            Log.e("Combine","use one downloader first:"+(first == null ? null : first.getClass().getName()));

            if(first == null){
                return Observable.error(new Exception("not available file"));
            }
            current = first;
            return first.observe().subscribeOn(Schedulers.io());
        }else if(third == null){
            Log.e("Combine","use two downloader first:"+first.getClass().getName());
            current = first;
            // The subscription is not kept, so nothing here can unsubscribe it; the download runs
            // on an io thread while progress is returned below.
            first.observe().subscribeOn(Schedulers.io()).subscribe(new Observer<Long>(){
                @Override
                public void onCompleted() {
                    Log.e("Combine","first completed");
                    CombineDownloader.this.progress.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    // Files are deleted before the marker is emitted and before second starts, so
                    // second never sees first's partial output.
                    deleteFiles(CombineDownloader.this);
                    e.printStackTrace();
                    // -1 is not a byte count; it marks that a fallback to the next downloader is
                    // starting.
                    CombineDownloader.this.progress.onNext(-1L);
                    Log.e("Combine", "first error:" + e.getMessage() + " name:" + second.getClass().getName());
                    // Set before second subscribes, so getName reports second's name while it
                    // runs.
                    current = second;
                    second.observe().subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            Log.e("Combine", "second onCompleted");
                            CombineDownloader.this.progress.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("Combine", "second error");

                            e.printStackTrace();
                            // Second is the last stage here, so its error ends progress with
                            // onError.
                            CombineDownloader.this.progress.onError(e);
                        }

                        @Override
                        public void onNext(Long aLong) {
                            Log.e("Combine", "second next:" + aLong);
                            CombineDownloader.this.progress.onNext(aLong);
                        }
                    });
                }

                @Override
                public void onNext(Long aLong) {
                    Log.e("Combine","first next:"+aLong);
                    CombineDownloader.this.progress.onNext(aLong);
                }
            });
        }else{
            Log.e("Combine","use three downloader first:"+first.getClass().getName());
            current = first;
            first.observe().subscribeOn(Schedulers.io()).subscribe(new Observer<Long>(){

                @Override
                public void onCompleted() {
                    Log.e("Combine","use three downloader first completed");
                    CombineDownloader.this.progress.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("Combine","use three downloader first error:"+e.getMessage());
                    // Same order as the two-downloader branch: clean up, emit -1, switch current,
                    // then start second.
                    deleteFiles(CombineDownloader.this);
                    CombineDownloader.this.progress.onNext(-1L);
                    e.printStackTrace();

                    Log.e("Combine","use three downloader second:"+second.getClass().getName());
                    current = second;
                    second.observe().subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {

                        @Override
                        public void onCompleted() {
                            Log.e("Combine","use three downloader second completed");
                            CombineDownloader.this.progress.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // deleteFiles reads first's download path and this object's target
                            // path, which is first's, so second's own download path is not touched
                            // here.
                            deleteFiles(CombineDownloader.this);
                            CombineDownloader.this.progress.onNext(-1L);
                            e.printStackTrace();

                            Log.e("Combine","use three downloader second error:"+e.getMessage());
                            Log.e("Combine","use three downloader third start:"+third.getClass().getName());
                            current = third;
                            // Third is the last stage; its completion or its error ends progress.
                            third.observe().subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
                                @Override
                                public void onCompleted() {
                                    Log.e("Combine","use three downloader third completed");
                                    CombineDownloader.this.progress.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("Combine","use three downloader third error:"+e.getMessage());

                                    e.printStackTrace();
                                    CombineDownloader.this.progress.onError(e);
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    CombineDownloader.this.progress.onNext(aLong);
                                }
                            });
                        }

                        @Override
                        public void onNext(Long aLong) {
                            CombineDownloader.this.progress.onNext(aLong);
                        }
                    });
                }

                @Override
                public void onNext(Long aLong) {
                    CombineDownloader.this.progress.onNext(aLong);
                }
            });
        }
        // Returned after the subscriptions above have started, so early values from fast
        // downloaders can be emitted before the caller subscribes.
        return progress;
    }

    @Override
    public String getName() {
        // Empty until observe sets current.
        return current!=null?current.getName():"";
    }

    @Override
    public String getDownloadPath() {
        // Both path getters report first's paths whichever stage is running.
        return first.getDownloadPath();
    }

    @Override
    public String getTargetPath() {
        return first.getTargetPath();
    }
}
