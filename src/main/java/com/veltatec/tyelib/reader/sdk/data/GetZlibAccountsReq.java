/*
 * Asks the server for num zlib accounts.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class GetZlibAccountsReq extends AbsReq {
    private int num;
}
