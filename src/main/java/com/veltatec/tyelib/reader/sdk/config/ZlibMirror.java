/*
 * Pairs a mirror URL with its ZlibMirrorState. The constructor overwrites both field defaults, and
 * the class offers no setters.
 */
package com.veltatec.tyelib.reader.sdk.config;

/**
 * zlibLibrary 镜像信息，保存有url和状态
 */
public class ZlibMirror {
    private String url = "";
    private ZlibMirrorState state = ZlibMirrorState.NeedVPN;

    public ZlibMirror(String url, ZlibMirrorState state) {
        this.url = url;
        this.state = state;
    }

    public ZlibMirrorState getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url + " state:" + state;
    }
}
