/*
 * Request naming a document by its MD5 alone. equals, hashCode and toString rely only on that
 * string and leave out AbsReq.
 */
package com.veltatec.tyelib.reader.sdk.data.storage;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

public class DocNasExistInfoReq extends AbsReq {

    /**
     * 文档的MD5
     */
    private String md5;

    @Override
    public String toString() {
        return "DocNasExistInfoReq(md5=" + this.getMd5() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DocNasExistInfoReq)) return false;
        final DocNasExistInfoReq other = (DocNasExistInfoReq) o;
        if (!other.canEqual(this)) return false;
        final Object this$md5 = this.getMd5();
        final Object other$md5 = other.getMd5();
        // String.equals is case-sensitive, so an upper-case and a lower-case spelling of the same
        // MD5 compare unequal; two null values compare equal.
        if (this$md5 == null ? other$md5 != null : !this$md5.equals(other$md5)) return false;
        return true;
    }

    public String getMd5() {
        return this.md5;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $md5 = this.getMd5();
        // A null md5 hashes to 102 (59 + 43), which agrees with equals treating two nulls as
        // equal.
        result = result * PRIME + ($md5 == null ? 43 : $md5.hashCode());
        return result;
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof DocNasExistInfoReq;
    }

    public void setMd5(final String md5) {
        this.md5 = md5;
    }
}
