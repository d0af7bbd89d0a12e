package docsearch;

import android.util.Log;
import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.search.BaseZlibDocDetailActivity;

import rx.Subscriber;

public final class DocRequestSubscriber extends Subscriber {
    public final BaseZlibDocDetailActivity activity;

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        Toast.makeText(BaseApp.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onNext(Object obj) {
        // The value must be a Boolean. False leaves the button and favorites untouched.
        if (((Boolean) obj).booleanValue()) {
            this.activity.mBtnRequestDoc.setText(R.string.req_doc_www);
            this.activity.mBtnRequestDoc.setEnabled(false);
            BaseZlibDocDetailActivity baseZlibDocDetailActivity = this.activity;
            // Only adds the favorite when it is not one already. Setting isFavorite afterwards
            // stops a repeated true from adding it twice.
            if (!baseZlibDocDetailActivity.isFavorite) {
                Log.e(BaseZlibDocDetailActivity.TAG, new StringBuilder("md5:").append(baseZlibDocDetailActivity.md5).append(" name:").append(baseZlibDocDetailActivity.docName).append(" author:").append(baseZlibDocDetailActivity.docAuthor).toString());
                ((BaseDocPresenter) baseZlibDocDetailActivity.presenter).addFavorite(baseZlibDocDetailActivity.md5, baseZlibDocDetailActivity.docName, baseZlibDocDetailActivity.fileSize, baseZlibDocDetailActivity.docFileType, baseZlibDocDetailActivity.docAuthor, baseZlibDocDetailActivity.getLoadType(), baseZlibDocDetailActivity.zlibPageUrl, System.currentTimeMillis());
                this.activity.isFavorite = true;
                this.activity.updateFavState(true);
            }
            Toast.makeText(BaseApp.context, this.activity.getString(R.string.req_tip), Toast.LENGTH_LONG).show();
        }
    }

    public DocRequestSubscriber(BaseZlibDocDetailActivity baseZlibDocDetailActivity) {
        this.activity = baseZlibDocDetailActivity;
    }
}
