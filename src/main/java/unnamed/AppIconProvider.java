package unnamed;

/**
 * Loads the icon of an app for the quick panel and hands it to the callback; gives its label.
 */
public interface AppIconProvider {
    void loadAppIcon(String packageName, String userKey, DispatchConsumer2 callback);

    CharSequence getAppLabel(String packageName, String userKey);
}
