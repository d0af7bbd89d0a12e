/*
 * Response pairing a document MD5 with the storage nodes, as NasNodeInfo entries, that hold it.
 * The node list starts as an empty ArrayList, so getNasNodes returns null only after
 * setNasNodes(null) is called. equals and hashCode cover both fields and ignore AbsResponse.
 */
package com.veltatec.tyelib.reader.sdk.data.storage;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

public class DocNasExistInfoResponse extends AbsResponse {

    /**
     * 文档的MD5
     */
    private String md5;

    /**
     * 存有该文档的节点列表
     */
    private List<NasNodeInfo> nasNodes = new ArrayList<>();

    @Override
    public String toString() {
        return "DocNasExistInfoResponse(md5=" + this.getMd5() + ", nasNodes=" + this.getNasNodes() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DocNasExistInfoResponse)) return false;
        final DocNasExistInfoResponse other = (DocNasExistInfoResponse) o;
        if (!other.canEqual(this)) return false;
        final Object this$md5 = this.getMd5();
        final Object other$md5 = other.getMd5();
        if (this$md5 == null ? other$md5 != null : !this$md5.equals(other$md5)) return false;
        final Object this$nasNodes = this.getNasNodes();
        final Object other$nasNodes = other.getNasNodes();
        // List.equals compares element by element, in order, through NasNodeInfo.equals, so the
        // same nodes in another order make two responses unequal.
        if (this$nasNodes == null ? other$nasNodes != null : !this$nasNodes.equals(other$nasNodes)) return false;
        return true;
    }

    public String getMd5() {
        return this.md5;
    }

    /**
     * Returns the stored list itself, so callers that add nodes change this response and its
     * hashCode.
     */
    public List<NasNodeInfo> getNasNodes() {
        return this.nasNodes;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $md5 = this.getMd5();
        result = result * PRIME + ($md5 == null ? 43 : $md5.hashCode());
        final Object $nasNodes = this.getNasNodes();
        result = result * PRIME + ($nasNodes == null ? 43 : $nasNodes.hashCode());
        return result;
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof DocNasExistInfoResponse;
    }

    public void setMd5(final String md5) {
        this.md5 = md5;
    }

    /**
     * Replaces the list reference without copying, so the caller's list is shared afterward.
     */
    public void setNasNodes(final List<NasNodeInfo> nasNodes) {
        this.nasNodes = nasNodes;
    }
}
