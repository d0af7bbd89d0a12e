/*
 * One file format of a document: id, hash, extension, and size as both a number and text.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class ZlibDocFormat {
    private Long  id;

    private String hash;

    private String extension;

    private Long filesize;

    private String filesizeString;
}
