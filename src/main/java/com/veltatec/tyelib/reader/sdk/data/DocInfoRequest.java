/*
 * Request body naming one document by its MD5 hash, with Lombok accessors.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class DocInfoRequest {
    private String md5;
}
