/*
 * Base reply whose isOk is true only when success is 1; an unset success stays 0, so isOk is
 * false.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class ZlibBaseResponse {
    public int success;

    public boolean isOk() {
        return success == 1;
    }
}
