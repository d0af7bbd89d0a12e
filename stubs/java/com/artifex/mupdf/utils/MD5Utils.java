// Stand-in for the MD5 helper shipped beside MuPDF (com.artifex.mupdf.utils.MD5Utils), not served by any
// registry: the MD5 of a file or stream as lower-case hex, "" when it cannot be read.
package com.artifex.mupdf.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String getMd5ByFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return getMD5FromStream(in);
        } catch (IOException e) {
            return "";
        }
    }

    /** Reads the stream to its end; the caller closes it. */
    public static String getMD5FromStream(InputStream in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException | RuntimeException e) {
            return "";
        }
    }
}
