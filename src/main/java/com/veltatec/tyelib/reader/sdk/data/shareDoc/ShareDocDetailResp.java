/*
 * Holds the detail returned for a shared document: device and user IDs, MD5, zlibPageUrl, name,
 * file type, size and author, the same eight fields ShareDocReq sends. It is a mutable bean filled
 * through its setters. equals and hashCode both cover all eight fields in one fixed order and
 * ignore anything in AbsResponse, so two responses compare equal exactly when every field matches.
 */
package com.veltatec.tyelib.reader.sdk.data.shareDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

public class ShareDocDetailResp extends AbsResponse {

    /**
     * Primitive long, so an unset ID reads as 0 and equals cannot tell it apart from an explicit
     * 0; the same holds for userID and docFileSize.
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
        return "ShareDocDetailResp(deviceID=" + this.getDeviceID() + ", userID=" + this.getUserID() + ", docMd5=" + this.getDocMd5() + ", zlibPageUrl=" + this.getZlibPageUrl() + ", docName=" + this.getDocName() + ", docFileType=" + this.getDocFileType() + ", docFileSize=" + this.getDocFileSize() + ", author=" + this.getAuthor() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareDocDetailResp)) return false;
        final ShareDocDetailResp other = (ShareDocDetailResp) o;
        // The reverse canEqual check stops a subclass instance from being equal to a plain
        // instance in only one direction.
        if (!other.canEqual(this)) return false;
        // The three long fields are compared with != directly. The five string fields use the
        // null-safe test below, where two nulls count as equal and one null does not.
        if (this.getDeviceID() != other.getDeviceID()) return false;
        if (this.getUserID() != other.getUserID()) return false;
        final Object this$docMd5 = this.getDocMd5();
        final Object other$docMd5 = other.getDocMd5();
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
        // Each long is folded to an int by XOR of its high and low 32 bits. For example, deviceID
        // 0x1_0000_0005 gives 1 ^ 0x1_0000_0005 = 0x1_0000_0004, which casts to 4, so both halves
        // affect the hash.
        result = result * PRIME + (int) ($deviceID >>> 32 ^ $deviceID);
        final long $userID = this.getUserID();
        result = result * PRIME + (int) ($userID >>> 32 ^ $userID);
        final Object $docMd5 = this.getDocMd5();
        // Null strings add the constant 43 rather than calling hashCode, so null fields never
        // throw. Starting from 1, a response with zero IDs and a null MD5 has reached
        // ((1*59+0)*59+0)*59+43 = 205422 at this step.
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
     * Marked as an override, so AbsResponse declares a canEqual that this narrows to
     * ShareDocDetailResp and its subclasses.
     */
    @Override
    public boolean canEqual(final Object other) {
        return other instanceof ShareDocDetailResp;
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
