package docsearch;

import android.util.Log;
import android.widget.Toast;

import com.veltatec.tyelib.reader.R;
import com.veltatec.tyelib.reader.app.BaseApp;
import com.veltatec.tyelib.reader.ui.search.BaseZlibDocDetailActivity;

import rx.Subscriber;

/**
 * Handles a Boolean outcome on the doc detail activity, such as the TRUE that SaveDocOnSubscribe
 * emits. An error only shows its message in a short toast. True sets the request button to
 * req_doc_www and disables it, adds a favourite if none exists, and shows the req_tip toast. False
 * changes nothing.
 */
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
        if (((Boolean) obj).booleanValue()) {
            this.activity.mBtnRequestDoc.setText(R.string.req_doc_www);
            this.activity.mBtnRequestDoc.setEnabled(false);
            // The isFavorite guard keeps a repeated true from adding the same favourite twice. The
            // flag and the favourite state change only after addFavorite has returned.
            if (!this.activity.isFavorite) {
                Log.e(BaseZlibDocDetailActivity.TAG, new StringBuilder("md5:").append(this.activity.md5).append(" name:").append(this.activity.docName).append(" author:").append(this.activity.docAuthor).toString());
                ((BaseDocPresenter) this.activity.presenter).addFavorite(this.activity.md5, this.activity.docName, this.activity.fileSize, this.activity.docFileType, this.activity.docAuthor, this.activity.getLoadType(), this.activity.zlibPageUrl, System.currentTimeMillis());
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
