/*
 * Common request fields: app version name, auth version and auth token.
 */
package com.veltatec.tyelib.reader.sdk.data;

import config.AuthConfig;

import com.veltatec.tyelib.reader.app.BaseApp;

import lombok.Data;

import app.util.AppUtils;

@Data
public class AbsReq {
    public String  appVersion = "";
    public int     authVersion = 1;
    public String  authToken = "";

    /**
     * Values are read once at construction, so a later token change needs a new request object.
     */
    public AbsReq(){
        appVersion = AppUtils.getAppVersionName(BaseApp.context);
        setAuthToken(AuthConfig.getAuthToken());
        setAuthVersion(1);
    }
}
