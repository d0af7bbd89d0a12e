/*
 * Base class for favorite-document records. Subclasses supply the identity and metadata, and this
 * class builds the cover URL and the detail-screen navigation from those values.
 */
package com.veltatec.tyelib.reader.sdk.db;

import config.AuthConfig;

import android.content.Context;

import com.veltatec.tyelib.reader.ui.docDetail.standard.TyDocDetailActivity;

public abstract class AbsFavDoc {
    public abstract String getMd5();

    public abstract String getName();

    public abstract String getAuthor();

    public abstract String getDocType();

    /**
     * The cover URL is derived from the md5 alone through AuthConfig, so subclasses need no stored
     * cover field.
     */
    public String getCoverUrl() {
        return AuthConfig.getCoverUrl(getMd5());
    }

    public abstract long getFileSize();

    public abstract int getOwnFlag();

    public abstract String getZlibPageUrl();

    /**
     * The file size is passed as its decimal string; for example, 2048 becomes "2048".
     */
    public void gotoDetailActivity(Context context) {
        TyDocDetailActivity.start(context, getMd5(), getZlibPageUrl(),  getName(), getAuthor(), getDocType(), getFileSize() + "");
    }
}
