/*
 * Request that submits a verification code for a given user name and device id.
 */
package com.veltatec.tyelib.reader.ui.mine.login.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

import lombok.Data;

@Data
public class ValidateRegUserReq extends AbsReq {


    private String deviceID;
    private String userName;
    private String verifyCode;

}
