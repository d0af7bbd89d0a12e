/*
 * Adapts a FavDocData to the AbsFavDoc type by forwarding each overridden getter to the wrapped
 * object. Favorite data from the network can then be handled wherever an AbsFavDoc is expected.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import com.veltatec.tyelib.reader.sdk.db.AbsFavDoc;

public class NetFavDoc extends AbsFavDoc {

    /**
     * Set only in the constructor. A null argument there makes every getter throw
     * NullPointerException.
     */
    private FavDocData mData;

    public NetFavDoc(FavDocData data) {
        mData = data;
    }

    @Override
    public String getAuthor() {
        return mData.getAuthor();
    }

    @Override
    public String getDocType() {
        return mData.getDocType();
    }

    @Override
    public long getFileSize() {
        return mData.getFileSize();
    }

    @Override
    public String getMd5() {
        return mData.getMd5();
    }

    @Override
    public String getName() {
        return mData.getName();
    }

    @Override
    public String getZlibPageUrl() {
        return mData.getZlibPageUrl();
    }

    /**
     * Returns the isOwn int as stored, with no conversion.
     */
    @Override
    public int getOwnFlag() {
        return mData.getIsOwn();
    }
}
