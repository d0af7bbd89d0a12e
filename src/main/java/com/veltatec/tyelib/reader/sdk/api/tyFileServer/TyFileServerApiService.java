/*
 * Declares two GET endpoints on the file server, each taking a document MD5 as the md5 query
 * parameter and emitting a DocOwnBlockResponse Observable.
 */
package com.veltatec.tyelib.reader.sdk.api.tyFileServer;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface TyFileServerApiService {
    /**
     * 查询文档的存在状态
     */
    @GET("v2/doc/existStatus")
    Observable<DocOwnBlockResponse> getDocStatus(@Query("md5") String mdString);

    /**
     * 获取已经上传的文档块序号
     */
    @GET("v2/doc/ownBlocks")
    Observable<DocOwnBlockResponse> getOwnBlocks(@Query("md5") String mdString);

}
