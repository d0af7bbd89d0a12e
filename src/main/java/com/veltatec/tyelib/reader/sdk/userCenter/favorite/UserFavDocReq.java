/*
 * Request carrying a list of FavDocData for the user.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * docs starts as an empty list, so callers can add to it without a null check.
 */
@Data
public class UserFavDocReq extends AbsUserInfoReq {

    /**
     * 文档列表
     */
    private List<FavDocData> docs = new ArrayList<>();
}
