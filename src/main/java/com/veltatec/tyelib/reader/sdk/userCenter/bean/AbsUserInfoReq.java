/*
 * Base request that adds a user ID and a device ID to AbsReq, both starting at zero; equals and
 * hashCode compare only these two fields.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsReq;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
public abstract class AbsUserInfoReq extends AbsReq {
    public long userID = 0;
    public long deviceID = 0;

    public long getDeviceID() {
        return deviceID;
    }

    public long getUserID() {
        return userID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }
}
