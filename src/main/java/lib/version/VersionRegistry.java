package lib.version;

import android.content.res.Resources;
import android.view.View;

import bitmap.LazyDrawableResource;

import com.google.android.material.internal.l_2;

import engine.LoadedResource;

import java.util.HashSet;

import options.LoadOptions;

import service.ResourceLoader;

import transcode.Transcoder;

public final class VersionRegistry implements Transcoder, l_2 {
    /**
     * Shared HashSet-backed registry, assigned by LibraryVersionComponentFactory.
     */
    public static volatile VersionRegistry INSTANCE;

    /**
     * Type depends on the constructor: HashSet, Resources, view overlay or loader. transcode
     * requires the Resources form.
     */
    public final Object value;

    @Override
    public final LoadedResource transcode(LoadedResource resource, LoadOptions options) {
        Resources resources = (Resources)this.value;
        return LazyDrawableResource.obtain(resources, resource);
    }

    public VersionRegistry(View view) {
        this.value = view.getOverlay();
    }

    public VersionRegistry() {
        this.value = new HashSet();
    }

    public VersionRegistry(Resources resources) {
        this.value = resources;
    }

    public VersionRegistry(ResourceLoader loader) {
        this.value = loader;
    }
}
