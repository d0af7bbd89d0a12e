/*
 * Request describing one download record for the inherited user and device: sequence, page URL,
 * document name and MD5, state and error message.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.bean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UserDownRecordReq extends AbsUserInfoReq {
    private String seq;//序号
    private String pageUrl;//下载的地址
    private String docName;//书名
    private String docMd5;//md5
    private int state;//状态
    private String errMsg;//失败信息
}
