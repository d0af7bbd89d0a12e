package zlib.api;

public final class ZlibLink {
    public String url;
    public LinkStatus status;
    public Region region;

    public ZlibLink(String url) {
        region = Region.Other;
        status = LinkStatus.Init;
        this.url = url;
    }

    @Override
    public final String toString() {
        // Serialised as "url&status&0&region", e.g. "u&2&0&china" for an Available link in China.
        return url + "&" + status.getValue() + "&0&" + region.getValue();
    }
}
