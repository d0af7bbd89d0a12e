/*
 * Models the download-permission reply, which carries today's download count, points per request,
 * a hint code and message, and a favourite flag. getException turns a failed reply into a typed
 * exception built with the app context, so callers can branch on the exception class instead of
 * raw codes.
 */
package com.veltatec.tyelib.reader.sdk.data;

import com.veltatec.tyelib.reader.app.BaseApp;

import downloaderror.DownloadForbiddenException;
import downloaderror.DownloadPermException;
import downloaderror.DownloadTimesUsedUpException;
import downloaderror.MembershipExpiredException;
import downloaderror.NeedMorePointsException;
import downloaderror.PointExchangeDownloadException;
import downloaderror.ServerBusyException;
import lombok.Data;

/**
 * 查询文档下载权限返回体
 */
@Data
public class DownloadPermResponse extends StandardResponse {
    private int todayDownTimes = 0;
    private int requestDownPoint = 10;  //每次请求下载需要消耗的积分数
    private int hintCode = 0;
    private String hintMsg = "";
    private boolean favStatus = false;

    /**
     * 按错误码把失败结果转换成对应的异常，成功时返回null
     */
    public Exception getException() {
        // A successful reply yields null, so callers must check for null before throwing.
        if (isSuccess()) return null;
        int code = getIntErrorCode();
        String msg = getErrorMsg();
        Exception ex;
        // Each listed code picks one exception type, e.g. 1102 gives NeedMorePointsException; an
        // unlisted code such as 1104 falls to DownloadPermException, which also keeps the numeric
        // code.
        if (code == 1001) {
            ex = new PointExchangeDownloadException(BaseApp.context, msg);
        } else if (code == 1002) {
            ex = new DownloadTimesUsedUpException(BaseApp.context, msg);
        } else if (code == 1101) {
            ex = new MembershipExpiredException(BaseApp.context, msg);
        } else if (code == 1103) {
            ex = new ServerBusyException(BaseApp.context, msg);
        } else if (code == 1102) {
            ex = new NeedMorePointsException(BaseApp.context, msg);
        } else if (code == 1105) {
            ex = new DownloadForbiddenException(BaseApp.context, msg);
        } else {
            ex = new DownloadPermException(BaseApp.context, code, msg);
        }
        return ex;
    }
}
