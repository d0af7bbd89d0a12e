package app.docdetail;

import android.content.Context;

import docsearch.BaseDocPresenter;
import docsearch.DocDetailPageView;

/**
 * Page presenter for DocDetailViewData; md5 is handed to BaseDocPresenter.
 */
public final class DocDetailPagePresenter extends BaseDocPresenter<DocDetailPageView<DocDetailViewData>> {
    public DocDetailPagePresenter(Context context, DocDetailPageView<DocDetailViewData> view, String md5) {
        super(context, view, md5);
    }
}
