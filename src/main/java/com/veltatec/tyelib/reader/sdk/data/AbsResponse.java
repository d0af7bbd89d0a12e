/*
 * Base response holding a string error code, which defaults to "200", and an error message.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class AbsResponse {
    private String errorCode = "200";
    private String errorMsg = "";

    /**
     * Success means the code is "200", compared ignoring case.
     */
    public boolean isSuccess() {
        return errorCode.equalsIgnoreCase("200");
    }

    /**
     * A non-numeric code such as "abc" yields 0.
     */
    public int getIntErrorCode() {
        try {
            return Integer.parseInt(errorCode);
        }catch (Exception e){
            return 0;
        }
    }
}
