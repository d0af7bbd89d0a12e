/*
 * Unbind request naming a device id and user name, with Lombok-generated accessors.
 */
package com.veltatec.tyelib.reader.ui.mine.login.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

import lombok.Data;

@Data
public class UnbindUserReq extends AbsReq {

    private String deviceID;
    private String userName;
}
