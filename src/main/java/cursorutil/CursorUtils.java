package cursorutil;

import android.database.Cursor;

public final class CursorUtils {

    /**
     * Closes the cursor; a null cursor is ignored.
     */
    public static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
