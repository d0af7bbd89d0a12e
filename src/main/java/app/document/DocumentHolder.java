/*
 * Carries the state of one document opened for a reader view: the MuPDF core, its file name and
 * MD5, and access to the recent-documents store through the TyDbManager singleton.
 */
package app.document;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.veltatec.tyelib.reader.sdk.db.TyDbManager;
import com.veltatec.tyelib.reader.sdk.db.recent.IRecentDocOperator;

/**
 * DocumentHolder  对应于Intent(url）与存储Document的业务
 * state之entity
 */

public final class DocumentHolder {
    public ReaderView host;
    public MuPDFCore document;
    public String fileName;
    public String md5;

    public DocumentHolder(ReaderView host) {
        this.host = host;
    }

    public final IRecentDocOperator getRecentDocOperator() {
        return TyDbManager.getInstance().getRecentDocOperator();
    }


    /**
     * Returns 0 while no document is open, so callers can ask for the count before opening has
     * finished.
     */
    public final int getPageCount() {
        if (document == null) return 0;
        return document.countPages();
    }

}
