/*
 * Forwards a view click to the activity's own onClick handler, choosing the activity type from the
 * index given at construction.
 */
package app.docdetail;

import android.view.View;

import com.veltatec.tyelib.reader.ui.base.BaseLoadingActivity;
import com.veltatec.tyelib.reader.ui.docDetail.BaseDocDetailActivity;
import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

public final class DocDetailClickListener implements View.OnClickListener {
    public final int index;
    public final BaseLoadingActivity activity;
    public DocDetailClickListener(BaseLoadingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        // Index 0 treats the activity as a BaseDocDetailActivity and any other index as a
        // TyDocDetailActivity; an activity of the wrong type makes the cast throw
        // ClassCastException.
        switch (index) {
            case 0:
                ((BaseDocDetailActivity) activity).onClick(v);
                break;
            default:
                ((TyDocDetailActivity) activity).onClick(v);
                break;
        }
    }
}
