/*
 * Response with no fields beyond the inherited error code and message.
 */
package com.veltatec.tyelib.reader.sdk.data;

public class DeviceDocFileResponse extends AbsResponse {
    //没有数据
}
