/*
 * Request carrying one md5 together with the inherited user fields, used to fetch that single
 * book's details.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.recentRead;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *  按md5获取当前用户某一本书信息的请求，继承AbsUserInfoReq的相关属性字段
 */
@Data
@ToString
@EqualsAndHashCode
public class UserDocDetailRequest extends AbsUserInfoReq {

    /**
     * Starts as an empty string rather than null.
     */
    private String md5 = "";
}
