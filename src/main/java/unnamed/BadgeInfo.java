package unnamed;

/**
 * What a backup holds about a widget or a badge: the widget's ids, provider, label and resize
 * mode, why it is restored, and the badge count.
 */
public final class BadgeInfo {
    public int appWidgetId;
    public int sourceAppWidgetId;
    public int resizeMode;
    public long userHint;
    public Object providerComponent;
    public Object providerPackage;
    public Object label;
    public Object restoreReason;
    public int count;
}
