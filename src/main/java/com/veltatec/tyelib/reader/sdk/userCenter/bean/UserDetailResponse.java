/*
 * Response with a user's account details, point balance, daily download limit and count, and
 * device list; the device list starts empty rather than null.
 */
package com.veltatec.tyelib.reader.sdk.userCenter.bean;

import com.veltatec.tyelib.reader.sdk.data.AbsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = false)
public class UserDetailResponse extends AbsResponse {
    //用户id
    private long userID;
    //用户名
    private String userName;
    //用户昵称
    private String nickName;
    //推荐码
    private String referralCode;
    //推荐奖励点数
    private int referralAwardPoint;
    //点数
    private int point = 0;
    //单账号单日下载限制
    private int dayDownLimit = 10;
    //今天已下载电子书数量
    private int todayDownloadNum = 0;
    //所有下载的设备
    private List<DeviceInfoBean> devices = new ArrayList<>();

    //每10点可下载一次
    public int getAllowDownTimes() {
        // Integer division rounds down for non-negative points, so 25 points give 2 downloads and
        // 9 give 0.
        return point / 10;
    }
}
