/*
 * Holds one document's md5, name, size, page URL and save time as a Lombok data class with
 * generated accessors.
 */
package com.veltatec.tyelib.reader.sdk.zlib.requestDoc;

import lombok.Data;

@Data
public class RequestLocalInfo {
    private String md5;
    private String docName;
    private long docSize;
    private String zlibPageUrl;
    private long saveTime;
}
