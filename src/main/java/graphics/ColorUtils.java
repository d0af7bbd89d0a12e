/*
 * Converts CIE XYZ values to packed colors and does integer ARGB arithmetic; compositeColors
 * computes the combined alpha first and passes it to compositeComponent for each color channel.
 */
package graphics;

import android.graphics.Color;

public final class ColorUtils {
    /**
     * Inputs are scaled so that white has a Y of 100, and dividing by it brings linear RGB to
     * about 0..1.
     */
    private static final double DEFAULT_WHITE_Y = 100.0d;

    // CIE XYZ to linear RGB, then gamma-encoded and clamped to 0..255
    public static int xyzToColor(final double x, final double y, final double z) {
        double rL = ((3.2406d * x) + (-1.5372d * y) + (-0.4986d * z)) / DEFAULT_WHITE_Y;
        double gL = ((-0.9689d * x) + (1.8758d * y) + (0.0415d * z)) / DEFAULT_WHITE_Y;
        double bL = ((0.0557d * x) + (-0.204d * y) + (1.057d * z)) / DEFAULT_WHITE_Y;
        // This is the sRGB curve: exponent 1/2.4 above 0.0031308 and a 12.92 slope below, so
        // negative values stay negative until clamped to 0. A linear 1.0 gives 1.055 - 0.055 =
        // 1.0, which becomes 255.
        double r = rL > 0.0031308d ? (Math.pow(rL, 0.4166666666666667d) * 1.055d) - 0.055d : 12.92d * rL;
        double g = gL > 0.0031308d ? (Math.pow(gL, 0.4166666666666667d) * 1.055d) - 0.055d : 12.92d * gL;
        double b = bL > 0.0031308d ? (Math.pow(bL, 0.4166666666666667d) * 1.055d) - 0.055d : 12.92d * bL;
        return Color.rgb(clamp((int) Math.round(r * 255.0d)), clamp((int) Math.round(g * 255.0d)), clamp((int) Math.round(b * 255.0d)));
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // A foreground alpha of 128 over a background alpha of 255 gives 255 - (127*0)/255 = 255.
        int a = 255 - (((255 - fgAlpha) * (255 - bgAlpha)) / 255);
        return Color.argb(a, compositeComponent(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a), compositeComponent(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a), compositeComponent(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a));
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // a is 0 only when both alphas are 0, and returning here avoids dividing by zero.
        if (a == 0) {
            return 0;
        }
        return ((((fgC * 255) * fgA) + ((bgC * bgA) * (255 - fgA))) / a) / 255;
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // 16777215 keeps the low 24 RGB bits and drops the old alpha byte.
            return (color & 16777215) | (alpha << 24);
        }
        throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }

    public static int clamp(int v) {
        if (v > 255) {
            return 255;
        }
        if (v < 0) {
            return 0;
        }
        return v;
    }
}
