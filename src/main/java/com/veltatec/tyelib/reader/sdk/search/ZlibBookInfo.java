/*
 * One book of a search result, with Lombok generating its accessors and equality.
 */
package com.veltatec.tyelib.reader.sdk.search;

import lombok.Data;

@Data
public class ZlibBookInfo {
    private String title;
    private String author;
    private String md5;
    /**
     * 镜像站上的详情页路径，如 "/book/12/abc"
     */
    private String href;
    private String extension;
    /**
     * 字节数，或 "512 kb"、"2 mb" 这样的文字
     */
    private String filesize;
}
