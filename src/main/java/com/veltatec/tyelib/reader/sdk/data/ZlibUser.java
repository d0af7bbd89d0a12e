/*
 * User profile counters: a confirmed value that starts at 0, the daily download limit and today's
 * downloads.
 */
package com.veltatec.tyelib.reader.sdk.data;

import lombok.Data;

@Data
public class ZlibUser {

    private  int confirmed = 0;

    private  int downloads_limit;

    private  int downloads_today;
}
