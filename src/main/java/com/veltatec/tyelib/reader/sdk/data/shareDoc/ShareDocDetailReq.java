/*
 * Carries a single share code as a request derived from AbsReq. equals, hashCode and toString all
 * read that one field through its getter. equals never calls super.equals, so nothing held by
 * AbsReq takes part in equality.
 */
package com.veltatec.tyelib.reader.sdk.data.shareDoc;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

public class ShareDocDetailReq extends AbsReq {

    private String shareCode;

    @Override
    public String toString() {
        return "ShareDocDetailReq(shareCode=" + this.getShareCode() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareDocDetailReq)) return false;
        final ShareDocDetailReq other = (ShareDocDetailReq) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows what
        // it accepts.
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
        // A null code adds 43, so a request with no code hashes to 1*59+43 = 102.
        result = result * PRIME + ($shareCode == null ? 43 : $shareCode.hashCode());
        return result;
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof ShareDocDetailReq;
    }

    public void setShareCode(final String shareCode) {
        this.shareCode = shareCode;
    }
}
