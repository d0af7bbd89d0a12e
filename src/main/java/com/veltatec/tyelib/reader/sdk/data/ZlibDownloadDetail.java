/*
 * Reply pairing a string success value with one downloadable file.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class ZlibDownloadDetail {
    private String success;

    private ZlibDownloadFile file;
}
