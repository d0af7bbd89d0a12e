/*
 * Request that shares a document, sending device and user IDs together with the document's MD5,
 * zlibPageUrl, name, file type, size and author; its fields match ShareDocDetailResp one for one.
 * Callers fill it through the setters. equals, hashCode and toString read every field through the
 * getters in the same fixed order and leave out whatever AbsReq holds.
 */
package com.veltatec.tyelib.reader.sdk.data.shareDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

public class ShareDocReq extends AbsReq {

    /**
     * An unassigned long stays 0, so a request built without setDeviceID carries 0 rather than an
     * absent value, and equals treats it as identical to one set to 0.
     */
    private long deviceID;

    private long userID;

    private String docMd5;

    private String zlibPageUrl;

    private String docName;

    private String docFileType;

    private long docFileSize;

    private String author;

    @Override
    public String toString() {
        return "ShareDocReq(deviceID=" + this.getDeviceID() + ", userID=" + this.getUserID() + ", docMd5=" + this.getDocMd5() + ", zlibPageUrl=" + this.getZlibPageUrl() + ", docName=" + this.getDocName() + ", docFileType=" + this.getDocFileType() + ", docFileSize=" + this.getDocFileSize() + ", author=" + this.getAuthor() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareDocReq)) return false;
        final ShareDocReq other = (ShareDocReq) o;
        // Consulting the other side's canEqual makes a subclass that overrides canEqual unequal to
        // this class in both directions, preserving symmetry.
        if (!other.canEqual(this)) return false;
        if (this.getDeviceID() != other.getDeviceID()) return false;
        if (this.getUserID() != other.getUserID()) return false;
        final Object this$docMd5 = this.getDocMd5();
        final Object other$docMd5 = other.getDocMd5();
        // Strings are matched null-safely. Both null is a match and a null against a value is a
        // mismatch; otherwise String.equals decides, so case and surrounding spaces matter.
        if (this$docMd5 == null ? other$docMd5 != null : !this$docMd5.equals(other$docMd5)) return false;
        final Object this$zlibPageUrl = this.getZlibPageUrl();
        final Object other$zlibPageUrl = other.getZlibPageUrl();
        if (this$zlibPageUrl == null ? other$zlibPageUrl != null : !this$zlibPageUrl.equals(other$zlibPageUrl))
            return false;
        final Object this$docName = this.getDocName();
        final Object other$docName = other.getDocName();
        if (this$docName == null ? other$docName != null : !this$docName.equals(other$docName)) return false;
        final Object this$docFileType = this.getDocFileType();
        final Object other$docFileType = other.getDocFileType();
        if (this$docFileType == null ? other$docFileType != null : !this$docFileType.equals(other$docFileType))
            return false;
        // docFileSize is checked with != as a primitive, between the string checks for file type
        // and author, matching the order hashCode uses.
        if (this.getDocFileSize() != other.getDocFileSize()) return false;
        final Object this$author = this.getAuthor();
        final Object other$author = other.getAuthor();
        if (this$author == null ? other$author != null : !this$author.equals(other$author)) return false;
        return true;
    }

    public String getAuthor() {
        return this.author;
    }

    public long getDeviceID() {
        return this.deviceID;
    }

    public long getDocFileSize() {
        return this.docFileSize;
    }

    public String getDocFileType() {
        return this.docFileType;
    }

    public String getDocMd5() {
        return this.docMd5;
    }

    public String getDocName() {
        return this.docName;
    }

    public long getUserID() {
        return this.userID;
    }

    public String getZlibPageUrl() {
        return this.zlibPageUrl;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $deviceID = this.getDeviceID();
        // XOR of the upper and lower 32 bits before the int cast keeps the high half in play.
        // userID 1L<<32 alone would cast to 0, but 1 ^ (1L<<32) casts to 1.
        result = result * PRIME + (int) ($deviceID >>> 32 ^ $deviceID);
        final long $userID = this.getUserID();
        result = result * PRIME + (int) ($userID >>> 32 ^ $userID);
        final Object $docMd5 = this.getDocMd5();
        // Each step multiplies the running result by 59 before adding the field's part, so the
        // same values placed in different fields give different hashes; a null contributes 43.
        result = result * PRIME + ($docMd5 == null ? 43 : $docMd5.hashCode());
        final Object $zlibPageUrl = this.getZlibPageUrl();
        result = result * PRIME + ($zlibPageUrl == null ? 43 : $zlibPageUrl.hashCode());
        final Object $docName = this.getDocName();
        result = result * PRIME + ($docName == null ? 43 : $docName.hashCode());
        final Object $docFileType = this.getDocFileType();
        result = result * PRIME + ($docFileType == null ? 43 : $docFileType.hashCode());
        final long $docFileSize = this.getDocFileSize();
        result = result * PRIME + (int) ($docFileSize >>> 32 ^ $docFileSize);
        final Object $author = this.getAuthor();
        result = result * PRIME + ($author == null ? 43 : $author.hashCode());
        return result;
    }

    /**
     * Overrides AbsReq's canEqual so only ShareDocReq and its subclasses pass the symmetry check
     * in equals.
     */
    @Override
    public boolean canEqual(final Object other) {
        return other instanceof ShareDocReq;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public void setDeviceID(final long deviceID) {
        this.deviceID = deviceID;
    }

    public void setDocFileSize(final long docFileSize) {
        this.docFileSize = docFileSize;
    }

    public void setDocFileType(final String docFileType) {
        this.docFileType = docFileType;
    }

    public void setDocMd5(final String docMd5) {
        this.docMd5 = docMd5;
    }

    public void setDocName(final String docName) {
        this.docName = docName;
    }

    public void setUserID(final long userID) {
        this.userID = userID;
    }

    public void setZlibPageUrl(final String zlibPageUrl) {
        this.zlibPageUrl = zlibPageUrl;
    }
}
