/*
 * Response that adds no fields of its own to AbsResponse.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import lombok.Data;

@Data
public class UserUnFavDocResp extends AbsResponse {
}
