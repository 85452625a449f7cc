package unnamed;

import java.util.LinkedHashMap;

/** Drawn widget previews by PreviewKey; PackageRefreshTask drops a refreshed package's entries. */
public final class WidgetPreviewCache {
    public static final LinkedHashMap entries = new LinkedHashMap();
}
