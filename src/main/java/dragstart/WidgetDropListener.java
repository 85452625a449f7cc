package dragstart;

import android.appwidget.AppWidgetProviderInfo;

import widget.WidgetInfo;

/**
 * Told when a widget is long-pressed in the widget library and dragged out (LibraryPanel hands it
 * over at the centre of its preview): an app widget, or a built-in (DNA) widget.
 */
public interface WidgetDropListener {
    void onAppWidgetDrop(AppWidgetProviderInfo info, float x, float y);

    void onWidgetInfoDrop(WidgetInfo info, float x, float y);
}
