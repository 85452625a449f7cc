package unnamed;

import android.content.Intent;
import android.view.View;

import binding.ViewBinding;

/**
 * Five parts of one row or record, with the kind that says what they are and whether the row is
 * the first of its group.
 * Kind 7: a category app row (category_app_list_item): root, checkbox, icon, label, subtitle.
 * Kind 20: a legacy shortcut stored with its icon: shortcutInfo, targetPackage, targetClass, key,
 * item. As the callback of ShortcutDao.storeResult it gets the stored icon row and writes the
 * shortcut's legacy-intent record, with that row's id, into item.core.
 * The icon pack sheet (host, dialog, emptyText, secondaryText, radioGroup) and the image/text list
 * row (listContainer, iconView, titleView) are filled by their owners.
 */
public final class ItemViewBinding implements ViewBinding, Consumer3 {
    /** The binding of a row that has not been inflated yet. */
    public static final Object DEFAULT = new Object();

    public final int kind;
    public final boolean first;

    // kind 7
    public Object root;
    public Object checkbox;
    public Object icon;
    public Object label;
    public Object subtitle;

    // kind 20
    public Object shortcutInfo;
    public Object targetPackage;
    public Object targetClass;
    public Object key;
    public Object item;

    // icon pack sheet
    public Object host;
    public Object dialog;
    public Object emptyText;
    public Object secondaryText;
    public Object radioGroup;

    // image/text list row
    public Object listContainer;
    public Object iconView;
    public Object titleView;

    public ItemViewBinding(Object first, Object second, Object third, Object fourth, Object fifth, int kind,
            boolean firstOfGroup) {
        this.kind = kind;
        this.first = firstOfGroup;
        if (kind == 20) {
            this.shortcutInfo = first;
            this.targetPackage = second;
            this.targetClass = third;
            this.key = fourth;
            this.item = fifth;
        } else {
            this.root = first;
            this.checkbox = second;
            this.icon = third;
            this.label = fourth;
            this.subtitle = fifth;
        }
    }

    @Override
    public final View getRoot() {
        if (root instanceof View) {
            return (View) root;
        }
        return listContainer instanceof View ? (View) listContainer : null;
    }

    /** Kind 20: the icon row is stored; an id of 0 or less leaves item.core unset. */
    @Override
    public final void accept(Object value) {
        if (kind != 20) {
            return;
        }
        ResourceEntity resource = (ResourceEntity) value;
        if (resource == null || resource.id <= 0L) {
            return;
        }
        ShortcutRecord record = new ShortcutRecord(0);
        record.core = resource.key;
        record.resId = resource.id;
        record.pkg = (String) targetPackage;
        record.activity = (String) targetClass;
        record.shortcutKind = "legacy_intent";
        Object shortcut = ((GridLayoutResult) shortcutInfo).first;
        if (shortcut instanceof Intent) {
            Intent intent = (Intent) shortcut;
            record.targetIntentUri = intent.toUri(0);
            record.intentFlags = intent.getFlags();
        }
        ((LauncherItemEntity) item).core = AppContainer.instance.getCodec().toJson(record);
    }
}
