/*
 * Writes a message to logcat at error level, prefixed with where it was called from. The caller's
 * stack frame gives the class file name, method and line, which wrapperContent turns into a tag
 * and a header. log then writes header plus message, split into pieces when it is too long. The
 * two static flags are read on every call.
 */
package logging.console;

import android.text.TextUtils;
import android.util.Log;

public final class ConsoleLogger {
    /**
     * When false, the tag becomes null instead of the caller's file name.
     */
    public static boolean tagEnabled = true;
    public static boolean enabled = true;

    public static void log(Object msg) {
        if (!enabled) {
            return;
        }

        // Frame 0 of a new Throwable is this method, so frame 1 is the caller.
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String[] contents = wrapperContent(caller, msg);

        final String tag = contents[0];
        final String message = contents[1];
        final String headString = contents[2];

        final String line = headString + message;
        final int lineLen = line.length();
        // This branch is taken once the line reaches 4,000 characters. For 9,500 characters it
        // writes two 4,000-character pieces and then the last 1,500. A length of exactly 8,000
        // ends with an empty final write.
        if (lineLen / 4000 > 0) {
            int pos = 0;
            int maxLineLen = 4000;
            String sub;
            // Logcat truncates long lines, so the message is written in chunks
            for (int i = 0; i < lineLen / maxLineLen; i++) {
                sub = line.substring(pos, pos + maxLineLen);
                pos += maxLineLen;
                Log.e(tag, sub);
            }
            sub = line.substring(pos, lineLen);
            Log.e(tag, sub);
        } else {
            Log.e(tag, line);
        }

    }

    private static String[] wrapperContent(StackTraceElement caller, Object msg) {
        String clazzName = caller.getClassName();
        String[] splits = clazzName.split("\\.");
        if (splits.length > 0) {
            // Keeps the simple name, so "a.b.Outer$Inner" becomes "Outer$Inner.java" here and
            // "Outer.java" after the next step.
            clazzName = splits[splits.length - 1] + ".java";
        }
        if (clazzName.contains("$")) {
            splits = clazzName.split("\\$");
            clazzName = splits[0] + ".java";
        }
        String methodName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        // StackTraceElement reports a negative number when the line is unknown, and that is shown
        // as 0.
        if (lineNumber < 0) {
            lineNumber = 0;
        }

        final String tag =  (tagEnabled && TextUtils.isEmpty(clazzName) ? "KLog"
        : (tagEnabled ? clazzName : null));

        final String message = msg == null ? "null" : msg.toString();
        // Gives a header such as "[ (Foo.java:42)#onCreate ] ".
        final String headString =  "[ (" + clazzName + ":" + lineNumber + ")#" + methodName + " ] ";

        return  new String[]{tag, message, headString};
    }
}
