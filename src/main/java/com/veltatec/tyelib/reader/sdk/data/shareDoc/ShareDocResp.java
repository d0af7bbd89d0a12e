/*
 * Response carrying one share code, the same kind of string value that ShareDocDetailReq sends.
 * equals, hashCode and toString depend only on that code and never consult AbsResponse.
 */
package com.veltatec.tyelib.reader.sdk.data.shareDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

public class ShareDocResp extends AbsResponse {
    private String shareCode;

    @Override
    public String toString() {
        return "ShareDocResp(shareCode=" + this.getShareCode() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareDocResp)) return false;
        final ShareDocResp other = (ShareDocResp) o;
        // Checking the other object's canEqual keeps a.equals(b) and b.equals(a) in agreement
        // across subclasses.
        if (!other.canEqual(this)) return false;
        final Object this$shareCode = this.getShareCode();
        final Object other$shareCode = other.getShareCode();
        if (this$shareCode == null ? other$shareCode != null : !this$shareCode.equals(other$shareCode)) return false;
        return true;
    }

    public String getShareCode() {
        return this.shareCode;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $shareCode = this.getShareCode();
        // A code whose String hash is h gives 59 + h; a null code gives 59 + 43 = 102.
        result = result * PRIME + ($shareCode == null ? 43 : $shareCode.hashCode());
        return result;
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof ShareDocResp;
    }

    public void setShareCode(final String shareCode) {
        this.shareCode = shareCode;
    }
}
