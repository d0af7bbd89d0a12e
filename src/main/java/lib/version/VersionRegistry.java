/*
 * Holds one untyped value whose kind depends on the constructor: a HashSet, a View's overlay,
 * Resources, or a ResourceLoader. The HashSet form is the shared library-version registry used by
 * HeartBeatInfoImpl and LibraryVersionComponentFactory. The Resources form serves as a Glide
 * transcoder.
 */
package lib.version;

import android.content.res.Resources;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;

import java.util.HashSet;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ResourceLoader;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class VersionRegistry implements ResourceTranscoder {
    public static volatile VersionRegistry INSTANCE;

    public final Object value;

    @Override
    public final Resource transcode(Resource resource, Options options) {
        // The cast succeeds only for instances built with the Resources constructor; any other
        // instance throws ClassCastException.
        Resources resources = (Resources)this.value;
        return LazyBitmapDrawableResource.obtain(resources, resource);
    }

    public VersionRegistry(View view) {
        this.value = view.getOverlay();
    }

    public VersionRegistry() {
        // HeartBeatInfoImpl casts value to Set and locks on it, so the registry instance must come
        // from this constructor.
        this.value = new HashSet();
    }

    public VersionRegistry(Resources resources) {
        this.value = resources;
    }

    public VersionRegistry(ResourceLoader loader) {
        this.value = loader;
    }
}
