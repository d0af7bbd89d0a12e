/*
 * Paging request for the recent-read list, built on top of the inherited user fields.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.recentRead;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *  用于获取当前登陆用户的最近阅读文档列表的请求
 */
@Data
@ToString
@EqualsAndHashCode
public class UserRecentReadDocListReq extends AbsUserInfoReq {
    /**
     * Stays zero unless the caller sets a time.
     */
    private long lastUpdateTime = 0L;   //最近阅读的最后更新时间
    private int pageSize = 50;      //每页默认获取50个
}
