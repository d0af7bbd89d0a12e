/*
 * Holds the names of the signing fields in a request map, each built from the shared "ty_sign_"
 * prefix. ValidationSignUtils leaves the token entry out of the signed string.
 */
package com.veltatec.tyelib.reader.sdk.api;

public class TyApiSignConst {

    private static final String SignKeyBase = "ty_sign_";
    public static final String SignTimestampKey = SignKeyBase + "timestamp";
    public static final String SignNounceKey = SignKeyBase + "nounce";
    public static final String SignVersionNameKey = SignKeyBase + "version_name";
    public static final String SignVersionCodeKey = SignKeyBase + "version_code";
    public static final String SignTokenKey = SignKeyBase + "token";
}
