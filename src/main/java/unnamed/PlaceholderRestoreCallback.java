package unnamed;

/**
 * The bind listener of a widget restore placeholder's tap (WidgetRestorePlaceholder.onDrop): once
 * the widget id is bound the placeholder is swapped for the live widget, the id deleted again if
 * that fails; a failed bind shows its message and leaves the placeholder for another try.
 */
public final class PlaceholderRestoreCallback implements ResultCallback5 {
    public final WidgetRestorePlaceholder placeholder;
    public final LauncherWidgetManager widgetManager;

    public PlaceholderRestoreCallback(WidgetRestorePlaceholder placeholder, LauncherWidgetManager widgetManager) {
        this.placeholder = placeholder;
        this.widgetManager = widgetManager;
    }

    @Override
    public void onCodeChanged(int appWidgetId) {
        placeholder.restoreWidget(widgetManager, appWidgetId, true);
    }

    @Override
    public void onAttached(WidgetBindStatus status) {
        onDetached(status);
    }

    @Override
    public void onDetached(WidgetBindStatus status) {
        // A message id of 0 means the session ended without anything to tell.
        if (status.messageResId != 0) {
            ToastUtil.show(status.messageResId);
        }
    }

    @Override
    public void onCancelled() {
    }
}
