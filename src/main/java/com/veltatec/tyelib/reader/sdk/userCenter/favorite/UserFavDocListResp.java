/*
 * One page of favorites, plus total item and page counts.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.List;

import lombok.Data;

/**
 * data has no default, so it stays null unless it is set.
 */
@Data
public class UserFavDocListResp extends AbsResponse {

    /**
     * 总收藏数目
     */
    private int totalNum;

    /**
     * 总分页数
     */
    private int totalPageNum;

    /**
     * 收藏数据
     */
    private List<FavDocData> data;
}
