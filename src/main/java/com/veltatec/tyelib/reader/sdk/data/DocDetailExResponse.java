/*
 * Response carrying an extended document record, base and image URL lists, a detail page path and
 * a script string; getZlibPageUrl returns that path in normalised form.
 */
package com.veltatec.tyelib.reader.sdk.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class DocDetailExResponse extends AbsResponse {
    private DocDetailEx detail;
    private List<String> baseUrls = new ArrayList<>();
    private List<String> baseImageUrls = new ArrayList<>();
    private String zlibDetailUrl = "";
    private String jsFunction = "";

    public String getZlibPageUrl() {
        // A null or empty path yields an empty string.
        if (TextUtils.isEmpty(zlibDetailUrl)) {
            return "";
        } else {
            // Removes only one leading slash, so "/book/12" becomes "book/12" and "//x" becomes
            // "/x".
            if (zlibDetailUrl.startsWith("/")) {
                return zlibDetailUrl.substring(1, zlibDetailUrl.length());
            } else {
                return zlibDetailUrl;
            }
        }
    }
}
