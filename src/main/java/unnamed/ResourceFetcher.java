/*
 * Loads one resource id through a ResourceLoader against the given Resources and theme, and keeps
 * the result in data. It reports that result, or a NotFoundException, to the callback. cleanup
 * later passes any kept result to the loader's write.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public final class ResourceFetcher implements DataFetcher {
    public Object data;
    public final int resId;
    public final ResourceLoader loader;
    public final Resources resources;
    public final Resources.Theme theme;

    @Override
    public final void cleanup() {
        Object resource = this.data;
        if (resource != null) {
            try {
                // An IOException from write is swallowed, and the kept data is not cleared.
                this.loader.write(resource);
            } catch (IOException ignore) {
            }
        }
    }

    @Override
    public final Class getDataClass() {
        return this.loader.getResourceClass();
    }

    @Override
    public final int getDataSource() {
        return 1;
    }

    @Override
    public final void loadData(Priority priority, DataCallback callback) {
        try {
            Object resource = this.loader.loadDrawable(this.resources, this.resId, this.theme);
            this.data = resource;
            callback.onDataReady(this.data);
        } catch (Resources.NotFoundException ex) {
            callback.onLoadFailed(ex);
        }
    }

    public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceLoader resourceLoader, int resId) {
        this.theme = theme;
        this.resources = resources;
        this.loader = resourceLoader;
        this.resId = resId;
    }

    @Override
    public final void cancel() {
    }
}
