/*
 * Reply to a code check carrying the user's id, names, referral code and registration error code,
 * plus points, download counts and a list of devices.
 */
package com.veltatec.tyelib.reader.ui.mine.login.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.DeviceInfoBean;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ValidateRegUserResponse extends AbsResponse {

    private long userID;
    private String userName;
    private String nickName;
    private int regErrorCode;
    private String referralCode;
    private int point = 0;
    /**
     * A new instance starts with a limit of 10, zero points and downloads, and an empty device
     * list rather than null.
     */
    private int dayDownLimit = 10;
    private int todayDownloadNum = 0;
    private List<DeviceInfoBean> devices = new ArrayList<>();

}
