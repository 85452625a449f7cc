package unnamed;

import java.util.function.Consumer;

/**
 * forEach action. Kind 1 appends each app to the section model's list as an app item; kind 4
 * tells each settings page that it is hidden.
 */
public final class IndexedConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public IndexedConsumer(int kind) {
        this(kind, null);
    }

    public IndexedConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 1:
                ((AppListModel) target).addApp((LauncherAppItem) value);
                break;
            case 4:
                ((BaseSettingsPage) value).onPageHidden();
                break;
            default:
                break;
        }
    }
}
