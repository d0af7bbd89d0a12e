/*
 * Request naming one document by MD5. docMd5 defaults to an empty string, not null.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.favorite;

import com.veltatec.tyelib.reader.sdk.userCenter.bean.AbsUserInfoReq;

import lombok.Data;

@Data
public class UserUnFavDocReq extends AbsUserInfoReq {

    /**
     * 文档MD5
     */
    private String docMd5 = "";
}
