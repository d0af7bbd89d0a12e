/*
 * Receives the download-permission Boolean and, only when it is true, posts a ClipboardChecker to
 * the activity's decor view so the clipboard check runs on the UI thread. Errors and completion
 * are ignored.
 */
package app.launch;

import com.veltatec.tyelib.reader.ui.TyBaseMainActivity;

import rx.Subscriber;

public final class DownloadPermissionSubscriber extends Subscriber {
    public final TyBaseMainActivity activity;

    public DownloadPermissionSubscriber(TyBaseMainActivity tyBaseMainActivity) {
        this.activity = tyBaseMainActivity;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onNext(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            this.activity.getWindow().getDecorView().post(new ClipboardChecker(this));
        }
    }
}
