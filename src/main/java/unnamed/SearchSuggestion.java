package unnamed;

/**
 * A widget or shortcut that a search can place on the home screen. Kind 1 is a widget, 2 an app
 * shortcut and 3 a built-in entry; target is what the placement is given (the shortcut id or the
 * widget provider).
 */
public final class SearchSuggestion {
    public final int kind;
    public final String packageName;
    public final String className;
    public final String title;
    public final String subtitle;
    public final String target;

    public SearchSuggestion(int kind, String packageName, String className, String title, String subtitle,
                            String target) {
        this.kind = kind;
        this.packageName = packageName;
        this.className = className;
        this.title = title;
        this.subtitle = subtitle;
        this.target = target;
    }

    public final boolean isWidget() {
        return kind == 1;
    }

    @Override
    public String toString() {
        return title;
    }
}
