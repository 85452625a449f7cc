package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Opens a resource by id as data of type b() (d) and closes such data again (c); CliResources
 * opens raw resources as AssetFileDescriptors.
 */
public interface ResourceOpener {
    Class b();

    void c(Object data) throws IOException;

    Object d(Resources resources, int resId, Resources.Theme theme);
}
