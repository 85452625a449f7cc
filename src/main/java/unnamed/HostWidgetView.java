package unnamed;

import android.appwidget.AppWidgetProviderInfo;

/** A view that hosts an app widget: its metadata, its provider and its size on a page. */
public interface HostWidgetView extends SizedWidget {
    LauncherItemEntity getMetaData();

    AppWidgetProviderInfo getAppWidgetInfo();
}
