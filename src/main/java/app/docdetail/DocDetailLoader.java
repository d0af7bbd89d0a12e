/*
 * Turns a DocDetailExResponse into a DocDetailViewData and copies the document's type, name, zlib
 * page URL and size into the shared presenter along the way. When the response has no zlib URL, it
 * runs a blocking search by name, pauses, then re-fetches the detail by the presenter's md5 to
 * obtain one. Favorite status, local file state, the download permission check and the
 * allow-download setting are then added to the view data. Every remote call here uses toBlocking,
 * so the thread that runs this map waits for each response.
 */
package app.docdetail;

import android.text.TextUtils;

import com.veltatec.tyelib.reader.sdk.config.TyConfigManager;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.sdk.data.DocInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DocSearchRequest;
import com.veltatec.tyelib.reader.sdk.search.ZlibSearchResponse;

import docsearch.LocalFileState;
import rx.functions.Func1;

public final class DocDetailLoader implements Func1 {
    @Override
    public final Object call(Object o) {
        DocDetailViewData viewData;
        DocDetailExResponse response = (DocDetailExResponse) o;
        presenter.extension = response.getDetail().getType();
        presenter.name = response.getDetail().getName();
        presenter.zlibPageUrl = response.getZlibDetailUrl();
        presenter.fileSize = response.getDetail().getFileSize();
        // The search asks for page 1 with up to 100 results keyed on the document name; the
        // re-fetch uses presenter.md5, not anything from the search.
        if (TextUtils.isEmpty(presenter.zlibPageUrl)) {
            DocSearchRequest searchDocReq = new DocSearchRequest();
            searchDocReq.setKey(presenter.name);
            searchDocReq.setPageNum(1);
            searchDocReq.setPageSize(100);
            ZlibSearchResponse searchResponse = presenter.mTyApiServiceV2.searchDoc(searchDocReq).toBlocking().first();
            try {
                // Fixed 3000 ms pause on this thread between search and re-fetch; an interrupt
                // keeps the thread's interrupt flag set and ends the load.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
            DocInfoRequest infoRequest = new DocInfoRequest();
            infoRequest.setMd5(presenter.md5);
            DocDetailExResponse detailResponse = presenter.mTyApiServiceV2.getDocDetail(infoRequest).toBlocking().first();
            // The URL is replaced only when the re-fetch succeeds, so a failed re-fetch leaves
            // zlibPageUrl empty for the permission check below.
            if (detailResponse.isSuccess()) {
                presenter.zlibPageUrl = detailResponse.getZlibDetailUrl();
            }
        }
        boolean favorite = presenter.isFavorite(presenter.md5);
        LocalFileState localState = presenter.checkLocalFile();
        if (TyConfigManager.getInstance().getAvailableEntry().toBlocking().first() != null) {
            viewData = new DocDetailViewData(localState, response, favorite);
        } else {
            viewData = new DocDetailViewData(localState, response, favorite);
        }
        // A failing permission check does not fail the load: its exception is stored on the view
        // data so the detail can still be shown alongside the error.
        try {
            presenter.checkDownloadPermission(presenter.name, presenter.md5, presenter.fileSize, presenter.extension, presenter.zlibPageUrl);
        } catch (Exception e) {
            viewData.error = e;
        }

        // md5Missing reflects the presenter's md5, the key the load was started with, not the md5
        // inside the response.
        if (TextUtils.isEmpty(presenter.md5)) {
            viewData.md5Missing = true;
        }

        viewData.allowDownload = TyConfigManager.getInstance().isAllowDownload();
        return viewData;
    }
    /**
     * Shared state: call writes extension, name, zlibPageUrl and fileSize here and reads md5 and
     * the helper methods from it.
     */
    public final DocDetailPagePresenter presenter;
    public DocDetailLoader(DocDetailPagePresenter presenter) {
        this.presenter = presenter;
    }
}
