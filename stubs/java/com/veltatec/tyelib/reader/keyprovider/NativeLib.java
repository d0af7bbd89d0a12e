// Stand-in for the app's native key library (JNI; its .so is not part of the project): the method
// is declared native as in the app, and no library is loaded. Only sdk/api/ValidationSignUtils names
// it, and nothing calls that.
package com.veltatec.tyelib.reader.keyprovider;

public class NativeLib {
    public native String getApiVersion1SignKey();
}
