/*
 * Immutable value holding four int edge offsets, convertible from and to platform Insets and from
 * a Rect's edge coordinates. The of factory, which both converters use, returns the shared EMPTY
 * for all-zero input, while the public constructor always makes a new object. Equality and hashing
 * go by the four values, so either form compares equal to the other.
 */
package graphics;

import android.graphics.Insets;
import android.graphics.Rect;

public final class CompatInsets {
    public static final CompatInsets EMPTY = new CompatInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public CompatInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static CompatInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new CompatInsets(left, top, right, bottom);
    }

    public static CompatInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static CompatInsets fromRect(Rect rect) {
        // Rect edges are copied as they are, so Rect(10, 20, 30, 40) becomes left 10, top 20,
        // right 30, bottom 40 rather than a size.
        return of(rect.left, rect.top, rect.right, rect.bottom);
    }

    public final Insets toInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so a platform Insets with the same values is not
        // equal.
        if (o == null || CompatInsets.class != o.getClass()) {
            return false;
        }
        CompatInsets insets = (CompatInsets) o;
        if (this.bottom != insets.bottom || this.left != insets.left || this.right != insets.right || this.top != insets.top) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier mix, so (1, 0, 0, 0) hashes to 29791.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Insets{");
        sb.append("left=");
        sb.append(this.left);
        sb.append(", ");
        sb.append("top=");
        sb.append(this.top);
        sb.append(", ");
        sb.append("right=");
        sb.append(this.right);
        sb.append(", ");
        sb.append("bottom=");
        sb.append(this.bottom);
        sb.append('}');
        return sb.toString();
    }
}
