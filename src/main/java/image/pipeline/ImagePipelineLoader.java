/*
 * Singleton that loads the imagepipeline native library and supplies the value held by
 * PlayServicesClient.supplier. It also offers a main-thread check.
 */
package image.pipeline;

import android.content.Context;
import android.os.Looper;

import client.PlayServicesClient;

import natives.LibraryLoader;

import java.util.function.Supplier;
import service.IdentityHolder;
import service.IdentityProvider;

public final class ImagePipelineLoader implements LibraryLoader, Supplier<Object> {
    public static final ImagePipelineLoader INSTANCE;


    static {
        ImagePipelineLoader loader = new ImagePipelineLoader();
        INSTANCE = loader;
    }

    public ImagePipelineLoader() {}

    @Override
    public Object get() {
        IdentityHolder holder = IdentityProvider.holder;
        return PlayServicesClient.supplier.get().getValue();
    }

    public ImagePipelineLoader(Context context) {}

    public static final boolean isMainThread() {
        // True only when the calling thread's Looper is the main one; a thread with no Looper gets
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public boolean load() {
        // System.loadLibrary throws UnsatisfiedLinkError on failure, so true is returned only
        // after a successful load.
        System.loadLibrary("imagepipeline");
        return true;
    }
}
