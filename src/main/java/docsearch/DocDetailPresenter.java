package docsearch;

import android.content.Context;

import app.docdetail.DocDetailViewData;

public final class DocDetailPresenter extends BaseDocPresenter<DocDetailView<DocDetailViewData>> {
    /**
     * Uses the validating constructor, so an empty name, zlibPageUrl or extension throws.
     */
    public DocDetailPresenter(Context context, DocDetailView<DocDetailViewData> docDetailView, String md5, String name, String zlibPageUrl, String extension, long fileSize) {
        super(context, docDetailView, md5, name, zlibPageUrl, extension, fileSize);
    }
}
