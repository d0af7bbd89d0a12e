/*
 * Per-page image entry with page number, thumbnail and large image, defaulting to 0 and empty
 * strings.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

/**
 * 文档图像信息
 */
@Data
public class DocImage {
    private int pageNum = 0;
    private String thumb = "";
    private String big = "";
}
