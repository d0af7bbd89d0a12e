/*
 * Splits a configured string on underscores: the first part becomes the base URL and the rest
 * become MD5 headers, so "a_b_c" gives base "a" and headers [b, c].
 */
package com.veltatec.tyelib.reader.sdk.config;

import java.util.ArrayList;
import java.util.List;

public class FileServer {
    private String baseUrl = "";
    private List<String> md5Headers = new ArrayList<>();

    public FileServer(String baseUrl)  {
        String[] info = baseUrl.split("_");
        // Reached only for strings made solely of underscores, which split to an empty array.
        if (info.length <= 0) {
            throw new RuntimeException();
        }
        this.baseUrl = info[0];
        for (int i = 1; i < info.length; i++) {
            this.md5Headers.add(info[i]);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<String> getMd5Headers() {
        return md5Headers;
    }
}
