/*
 * Contract: report a class, load an object by resource id and theme, and write objects.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceLoader {
    Class getResourceClass();

    Object loadDrawable(Resources resources, int i, Resources.Theme theme);

    void write(Object obj) throws IOException;
}
