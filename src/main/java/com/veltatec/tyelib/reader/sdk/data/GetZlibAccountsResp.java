/*
 * Reply holding the ZlibAccountInfo entries returned for an accounts request.
 */
package com.veltatec.tyelib.reader.sdk.data;

import java.util.List;

import lombok.Data;

@Data
public class GetZlibAccountsResp extends AbsResponse {
    private List<ZlibAccountInfo> accountInfos;
}
