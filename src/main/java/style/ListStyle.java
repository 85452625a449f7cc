package style;

/** The look of the widget library's lists (the item views LibraryAdapter builds). */
public enum ListStyle {
    IOS
}
