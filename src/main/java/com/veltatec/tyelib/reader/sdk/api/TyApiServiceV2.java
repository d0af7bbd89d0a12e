/*
 * Declares the app's HTTP endpoints as a Retrofit interface, grouping document listing, search and
 * detail calls with device, account, favourite, share, reading-history and download-permission
 * calls. Each method pairs one path with the types sent and parsed. Every POST method except
 * getZlibTask sends one request object as the body through whatever converter the Retrofit
 * instance was built with. Every method returns an RxJava 1 Observable, so no request is sent
 * until a subscriber attaches, and each new subscription sends it again. Because each path starts
 * with "/", Retrofit resolves it from the host root and drops any path segment in the base URL.
 */
package com.veltatec.tyelib.reader.sdk.api;

import com.veltatec.tyelib.reader.sdk.config.TyConfigResponse;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DeviceInfoResponse;
import com.veltatec.tyelib.reader.sdk.data.DocDetailExResponse;
import com.veltatec.tyelib.reader.sdk.data.DocInfoRequest;
import com.veltatec.tyelib.reader.sdk.data.DocListExResponse;
import com.veltatec.tyelib.reader.sdk.data.DocListRequest;
import com.veltatec.tyelib.reader.sdk.data.DocSearchRequest;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermReq;
import com.veltatec.tyelib.reader.sdk.data.DownloadPermResponse;
import com.veltatec.tyelib.reader.sdk.data.GetZlibAccountsReq;
import com.veltatec.tyelib.reader.sdk.data.GetZlibAccountsResp;
import com.veltatec.tyelib.reader.sdk.data.RequestZlibDocReq;
import com.veltatec.tyelib.reader.sdk.data.StandardResponse;
import com.veltatec.tyelib.reader.sdk.data.missDoc.MissDocDownResultReq;
import com.veltatec.tyelib.reader.sdk.data.missDoc.MissDocListReq;
import com.veltatec.tyelib.reader.sdk.data.missDoc.MissDocListResp;
import com.veltatec.tyelib.reader.sdk.data.missDoc.MissDocSubmitReq;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailReq;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocDetailResp;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocReq;
import com.veltatec.tyelib.reader.sdk.data.shareDoc.ShareDocResp;
import com.veltatec.tyelib.reader.sdk.data.storage.DocNasExistInfoReq;
import com.veltatec.tyelib.reader.sdk.data.storage.DocNasExistInfoResponse;
import com.veltatec.tyelib.reader.sdk.docUpload.DocNeedPartsResponse;
import com.veltatec.tyelib.reader.sdk.docUpload.DocPartsRequest;
import com.veltatec.tyelib.reader.sdk.search.ZlibSearchResponse;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.SubmitBookDetailReq;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDetailReq;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDetailResponse;
import com.veltatec.tyelib.reader.sdk.userCenter.bean.UserDownRecordReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocListResp;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserFavDocResp;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocReq;
import com.veltatec.tyelib.reader.sdk.userCenter.favorite.UserUnFavDocResp;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserReadRecordListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserReadRecordListResp;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserSubmitReadRecordReq;
import com.veltatec.tyelib.reader.sdk.userCenter.readRecord.UserSubmitReadRecordResp;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserDocDetailRequest;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocListReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocListResp;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocSubmitReq;
import com.veltatec.tyelib.reader.sdk.userCenter.recentRead.UserRecentReadDocSubmitResp;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.RegisterUserResponse;
import com.veltatec.tyelib.reader.ui.mine.login.bean.UnbindUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.UnbindUserResponse;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserReq;
import com.veltatec.tyelib.reader.ui.mine.login.bean.ValidateRegUserResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
  Interface for our api service.
 */
public interface TyApiServiceV2 {


    /**
     * This is the only GET endpoint and takes no arguments, so the call carries no request body.
     */
    @GET("/v2/config")
    Observable<TyConfigResponse> getConfig();

    
    /**
     * getRecommendList and the older search call also parse into DocListExResponse, so callers can
     * handle all three result lists with the same code.
     */
    @POST("/v2/list")
    Observable<DocListExResponse> getDocList(@Body DocListRequest body);
    
    /**
     * This endpoint uses the same request and response types as getDocList; only the server path
     * differs, so which list comes back depends solely on the endpoint chosen.
     */
    @POST("/v2/recommend")
    Observable<DocListExResponse> getRecommendList(@Body DocListRequest body);

    /**
     * Older search path. searchDoc posts to /v3/zlib/search with DocSearchRequest and parses a
     * ZlibSearchResponse.
     */
    @POST("/v2/search")
    Observable<DocListExResponse> search(@Body DocSearchRequest body);

    /**
     * This endpoint sits under the v2 prefix and takes a DocInfoRequest. getUserDocDetail returns
     * the same DocDetailExResponse type from a v3 path.
     */
    @POST("/v2/detail")
    Observable<DocDetailExResponse> getDocDetail(@Body DocInfoRequest body);
    
    /**
     * This endpoint takes a UserDocDetailRequest instead of a DocInfoRequest but parses the same
     * response type as getDocDetail, so callers can show either result the same way.
     */
    @POST("/v3/doc/detail")
    Observable<DocDetailExResponse> getUserDocDetail(@Body UserDocDetailRequest body);


    @POST("/v2/zlibtask")
    Observable<DocDetailExResponse> getZlibTask();

    /**
     * The DocPartsRequest body goes to the v2 prefix, and the server's answer is parsed into a
     * DocNeedPartsResponse.
     */
    @POST("/v2/needParts")
    Observable<DocNeedPartsResponse> getNeedUploadParts(@Body DocPartsRequest body);

    //请求设备信息
    @POST("/v3/deviceInfo")
    Observable<DeviceInfoResponse> deviceInfo(@Body DeviceInfoRequest body);
    //用户绑定
    @POST("/v3/user/bind")
    Observable<RegisterUserResponse> bindAndLogin(@Body RegisterUserReq body);

    //验证绑定
    @POST("/v3/user/validate")
    Observable<ValidateRegUserResponse> validateBind(@Body ValidateRegUserReq body);

    //解绑
    @POST("/v3/user/unbind")
    Observable<UnbindUserResponse> unBind(@Body UnbindUserReq body);
    //获取用户信息
    @POST("/v3/user/detail")
    Observable<UserDetailResponse> getUserDetail(@Body UserDetailReq body);

    //收藏书籍
    @POST("/v3/user/favDoc")
    Observable<UserFavDocResp> favoriteDoc(@Body UserFavDocReq body);

    //取消收藏
    @POST("/v3/user/unFavDoc")
    Observable<UserUnFavDocResp> unFavoriteDoc(@Body UserUnFavDocReq body);

    //收藏状态
    @POST("/v3/user/favDocStatus")
    Observable<UserFavDocResp> favoriteDocStatus(@Body UserFavDocReq body);

    //拿到收藏书籍列表
    @POST("/v3/user/favDocList")
    Observable<UserFavDocListResp> favDocList(@Body UserFavDocListReq body);

    //拿到获取文件零散信息列表
    @POST("/v3/doc/meta/existInfo")
    Observable<DocNasExistInfoResponse> getStorageNasInfo(@Body DocNasExistInfoReq body);

    //获取分享码
    @POST("/v3/share/doc")
    Observable<ShareDocResp> createShareDocCode(@Body ShareDocReq body);

    //拿到图书分享详情
    @POST("/v3/share/doc/detail")
    Observable<ShareDocDetailResp> getShareDocDetail(@Body ShareDocDetailReq body);

    //拿到阅读记录
    @POST("/v3/user/readRecord/list/bigger")
    Observable<UserReadRecordListResp> retrieveReadRecord(@Body UserReadRecordListReq body);

    //提交阅读记录
    @POST("/v3/user/readRecord/submitNew")
    Observable<UserSubmitReadRecordResp> submitReadRecord(@Body UserSubmitReadRecordReq body);

    //缺失文件列表获取
    @POST("/v3/zlib/miss/list")
    Observable<MissDocListResp> fetchMissDocList(@Body MissDocListReq body);

    //提交缺失文件
    @POST("/v3/zlib/miss/submit")
    Observable<StandardResponse> submitMissDocList(@Body MissDocSubmitReq body);

    //提交缺失文件下载状态
    @POST("/v3/zlib/miss/reportDownState")
    Observable<StandardResponse> reportZlibMissDocDownState(@Body MissDocDownResultReq body);

    //请求缺失文件
    @POST("/v3/zlib/requestDoc")
    Observable<StandardResponse> requestZlibDoc(@Body RequestZlibDocReq body);

    //获取下载权限
    @POST("/v3/device/download/permission/check")
    Observable<DownloadPermResponse> checkDownloadPermission(@Body DownloadPermReq reqBody);
    
    
    //获取下载权限(含收藏)
    @POST("/v3/device/download/permission/checkWithFavorite")
    Observable<DownloadPermResponse> checkDownloadPermissionWithFavorite(@Body DownloadPermReq reqBody);
    
    
    //提交设备下载记录
    @POST("/v3/device/downloadRecord/submit")
    Observable<StandardResponse> submitDeviceDownloadRecord(@Body UserDownRecordReq reqBody);

    
    //提交用户下载记录
    @POST("/v3/user/downRecord/submit")
    Observable<StandardResponse> submitUserDownloadRecord(@Body UserDownRecordReq reqBody);
    

    //提交书籍详情
    @POST("/v3/doc/submit")
    Observable<StandardResponse> submitZlibBookDetail(@Body SubmitBookDetailReq reqBody);
    
    
    //提交最近阅读信息
    @POST("/v3/user/recentDoc/submit")
    Observable<UserRecentReadDocSubmitResp> submitRecentRead(@Body UserRecentReadDocSubmitReq reqBody);
    
    
    //获取最近阅读信息
    @POST("/v3/user/recentDoc/list")
    Observable<UserRecentReadDocListResp> retrieveRecentDoc(@Body UserRecentReadDocListReq request);
    
    
    //删除最近阅读记录
    @POST("/v3/user/recentDoc/delete")
    Observable<UserRecentReadDocSubmitResp> deleteRecentReadDoc(@Body UserRecentReadDocSubmitReq reqBody);
    
    
    //搜索图书
    @POST("/v3/zlib/search")
    Observable<ZlibSearchResponse> searchDoc(@Body DocSearchRequest req);
    
    

    
    /**
     * This endpoint is declared last and posts a GetZlibAccountsReq to the v3 accounts path. The
     * reply is parsed into GetZlibAccountsResp.
     */
    @POST("/v3/zlib/accounts/available")
    Observable<GetZlibAccountsResp> getZlibAccounts(@Body GetZlibAccountsReq req);

}
