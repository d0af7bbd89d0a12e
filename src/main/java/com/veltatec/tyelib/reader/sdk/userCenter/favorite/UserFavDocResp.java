/*
 * Response returning a FavDocData list, which is empty by default rather than null.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class UserFavDocResp extends AbsResponse {

    private List<FavDocData> docs = new ArrayList<>();
}
