/*
 * Lists the two mirror states, each storing an int: Available holds 1 and NeedVPN holds 0.
 */
package com.veltatec.tyelib.reader.sdk.config;

/**
 * zlibLibrary 镜像状态
 */
public enum ZlibMirrorState {
    Available(1),
    NeedVPN(0);

    private int mValue = 0;

    ZlibMirrorState(int value) {
        mValue = value;
    }
}
