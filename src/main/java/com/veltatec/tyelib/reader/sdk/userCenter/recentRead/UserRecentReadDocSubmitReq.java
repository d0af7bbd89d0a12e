/*
 * Request that sends a list of recent-read book entries along with the inherited user fields.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.recentRead;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *  用于提交最近阅读文档的请求，继承AbsUserInfoReq的相关属性字段
 */

@Data
@ToString
@EqualsAndHashCode
public class UserRecentReadDocSubmitReq extends AbsUserInfoReq {
    /**
     * Starts as an empty list, so calling getDocs() and adding to it works without first calling a
     * setter.
     */
    private List<RecentReadDocData> docs = new ArrayList<>();
}
