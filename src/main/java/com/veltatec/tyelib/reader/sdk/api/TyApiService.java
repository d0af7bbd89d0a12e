/*
 * Declares the upgrade check as an Rx call on the shared Retrofit.
 */
package com.veltatec.tyelib.reader.sdk.api;

import com.veltatec.tyelib.reader.upgrade.ApkUpgradeInfo;
import com.veltatec.tyelib.reader.upgrade.ApkUpgradeReq;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The first API: the upgrade check.
 */
public interface TyApiService {

    /**
     * The request is posted as a JSON body, and the answer is parsed into ApkUpgradeInfo.
     */
    @POST("/v1/upgrade")
    Observable<ApkUpgradeInfo> upgrade(@Body ApkUpgradeReq req);
}
