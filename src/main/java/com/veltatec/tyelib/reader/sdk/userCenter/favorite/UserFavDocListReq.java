/*
 * Paging request for a user's favorite list. By default it asks for page 1 with 20 items.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import lombok.Data;

@Data
public class UserFavDocListReq extends AbsUserInfoReq {

    /**
     * 分页大小
     */
    private int pageSize = 20;

    /**
     * 分页索引
     */
    private int pageNum = 1;


}
