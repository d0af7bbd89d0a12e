// Stand-in for the bitmap helper shipped beside MuPDF (com.artifex.mupdf.utils.BitmapUtil), not served by any
// registry: a copy of a bitmap in another pixel format.
package com.artifex.mupdf.utils;

import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap convert(Bitmap source, Bitmap.Config config) {
        return source.copy(config, false);
    }
}
