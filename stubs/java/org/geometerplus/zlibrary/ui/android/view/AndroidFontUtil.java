/*
 * Stand-in for FBReader's org.geometerplus.zlibrary.ui.android.view.AndroidFontUtil (reader engine, not served;
 * plain stand-in, README "Stand-ins"). The stand-in engine loads no fonts, so there is no font cache to clear.
 */
package org.geometerplus.zlibrary.ui.android.view;

public final class AndroidFontUtil {
    public static void clearFontCache() {
    }
}
