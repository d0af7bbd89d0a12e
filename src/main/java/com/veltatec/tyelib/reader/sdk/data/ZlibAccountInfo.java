/*
 * Account record with an id, user name, user ID, key, auth value and a maximum download count;
 * Lombok generates the accessors, a builder and both constructors.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ZlibAccountInfo {

    private  Long id;

    private  String userName;

    private  String userID;

    private  String userKey;

    private  String  Auth;

    private int maxDownTimes;
}
