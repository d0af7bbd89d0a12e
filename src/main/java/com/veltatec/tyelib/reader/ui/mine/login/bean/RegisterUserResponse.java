/*
 * Registration reply adding a verification expiry value and a registration error code to the
 * shared response fields.
 */
package com.veltatec.tyelib.reader.ui.mine.login.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import lombok.Data;

@Data
public class RegisterUserResponse extends AbsResponse {

    /**
     * 验证过期间隔时间
     */
    private int expireSec;
    /**
     * 注册错误码
     */
    private int regErrorCode;
}
