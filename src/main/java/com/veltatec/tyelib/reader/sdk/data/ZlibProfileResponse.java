/*
 * Profile reply carrying a user; isOk is true only when success is 1.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class ZlibProfileResponse {

    public int success;

    public ZlibUser user;

    public boolean isOk() {
        return success == 1;
    }
}
