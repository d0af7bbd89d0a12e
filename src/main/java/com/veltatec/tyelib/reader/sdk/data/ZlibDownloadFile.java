/*
 * Download data for one file: link, description, author, extension, and download permission held
 * as a string.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class ZlibDownloadFile {
    private String downloadLink;
    private String description;
    private String author;
    private String extension;
    private String allowDownload;
}
