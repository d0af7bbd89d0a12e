/*
 * Describes one storage node by numeric id, identifier, name and access URL. Instances come either
 * from the four-argument constructor or from NasNodeInfoBuilder, whose build passes the collected
 * values to that constructor; setters allow later changes. equals and hashCode use all four
 * fields, so a node stored in a hash-based collection must not be modified while it is there.
 */
package com.veltatec.tyelib.reader.sdk.data.storage;

/**
 * 存储节点信息
 */
public class NasNodeInfo {

    /**
     * 节点ID
     */
    private Long id;

    /**
     * 节点标识
     */
    private String nodeId;

    /**
     * 节点名称
     */
    private String nodeName;

    /**
     * nas访问地址
     */
    private String nodeUrl;


    @Override
    public String toString() {
        return "NasNodeInfo(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", nodeName=" + this.getNodeName() + ", nodeUrl=" + this.getNodeUrl() + ")";
    }

    /**
     * The only constructor, so every instance needs all four values. nodeId, nodeName and nodeUrl
     * are all Strings, so swapping them still compiles.
     */
    public NasNodeInfo(final Long id, final String nodeId, final String nodeName, final String nodeUrl) {
        this.id = id;
        this.nodeId = nodeId;
        this.nodeName = nodeName;
        this.nodeUrl = nodeUrl;
    }

    /**
     * Each call returns a new builder with every field null.
     */
    public static NasNodeInfo.NasNodeInfoBuilder builder() {
        return new NasNodeInfo.NasNodeInfoBuilder();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof NasNodeInfo)) return false;
        final NasNodeInfo other = (NasNodeInfo) o;
        // canEqual keeps equality symmetric with subclasses; NasNodeInfo declares it itself rather
        // than inheriting it.
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // id is a boxed Long, so it is compared with equals and may be null; two null ids match.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$nodeId = this.getNodeId();
        final Object other$nodeId = other.getNodeId();
        if (this$nodeId == null ? other$nodeId != null : !this$nodeId.equals(other$nodeId)) return false;
        final Object this$nodeName = this.getNodeName();
        final Object other$nodeName = other.getNodeName();
        if (this$nodeName == null ? other$nodeName != null : !this$nodeName.equals(other$nodeName)) return false;
        final Object this$nodeUrl = this.getNodeUrl();
        final Object other$nodeUrl = other.getNodeUrl();
        if (this$nodeUrl == null ? other$nodeUrl != null : !this$nodeUrl.equals(other$nodeUrl)) return false;
        return true;
    }

    public Long getId() {
        return this.id;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public String getNodeName() {
        return this.nodeName;
    }

    public String getNodeUrl() {
        return this.nodeUrl;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // Long.hashCode folds the high and low halves, so id 7 contributes 7 and the result after
        // this step is 1*59+7 = 66; a null id gives 102.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $nodeId = this.getNodeId();
        result = result * PRIME + ($nodeId == null ? 43 : $nodeId.hashCode());
        final Object $nodeName = this.getNodeName();
        result = result * PRIME + ($nodeName == null ? 43 : $nodeName.hashCode());
        final Object $nodeUrl = this.getNodeUrl();
        result = result * PRIME + ($nodeUrl == null ? 43 : $nodeUrl.hashCode());
        return result;
    }

    public boolean canEqual(final Object other) {
        return other instanceof NasNodeInfo;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public void setNodeName(final String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeUrl(final String nodeUrl) {
        this.nodeUrl = nodeUrl;
    }

    /**
     * Collects field values step by step; anything never set stays null in the built node.
     */
    public static class NasNodeInfoBuilder {
        private Long id;
        private String nodeId;
        private String nodeName;
        private String nodeUrl;

        /**
         * Each setter returns this for chaining; calling one twice keeps the last value.
         */
        public NasNodeInfo.NasNodeInfoBuilder id(final Long id) {
            this.id = id;
            return this;
        }

        public NasNodeInfo.NasNodeInfoBuilder nodeId(final String nodeId) {
            this.nodeId = nodeId;
            return this;
        }

        public NasNodeInfo.NasNodeInfoBuilder nodeName(final String nodeName) {
            this.nodeName = nodeName;
            return this;
        }

        public NasNodeInfo.NasNodeInfoBuilder nodeUrl(final String nodeUrl) {
            this.nodeUrl = nodeUrl;
            return this;
        }

        /**
         * Creates a new NasNodeInfo on each call from the builder's current values. One builder
         * can therefore produce several nodes, and later changes to the builder do not reach nodes
         * already built.
         */
        public NasNodeInfo build() {
            return new NasNodeInfo(this.id, this.nodeId, this.nodeName, this.nodeUrl);
        }

        @Override
        public String toString() {
            return "NasNodeInfo.NasNodeInfoBuilder(id=" + this.id + ", nodeId=" + this.nodeId + ", nodeName=" + this.nodeName + ", nodeUrl=" + this.nodeUrl + ")";
        }
    }
}
