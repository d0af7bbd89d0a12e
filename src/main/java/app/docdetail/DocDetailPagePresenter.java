/*
 * Binds a DocDetailView of DocDetailViewData and a document md5 to BaseDocPresenter, adding no
 * behaviour of its own.
 */
package app.docdetail;

import android.content.Context;

import docsearch.BaseDocPresenter;
import docsearch.DocDetailView;

public final class DocDetailPagePresenter extends BaseDocPresenter<DocDetailView<DocDetailViewData>> {
    public DocDetailPagePresenter(Context context, DocDetailView<DocDetailViewData> view, String md5) {
        super(context, view, md5);
    }
}
