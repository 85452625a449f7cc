package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

import java.util.List;

/**
 * The host of the launcher popup's item actions (PopupMenuController and the entries it builds):
 * the launcher they act in, the card the popup was opened on, and the folder sizing, which
 * LargeFolderResizer does as it does for the drawer popup.
 */
public final class ActionHost {
    public final Object componentContext;
    public final LargeFolderResizer resizer;
    public Deletable card;
    public RefreshHandle pendingRefresh;

    public ActionHost(ComponentContext componentContext) {
        this.componentContext = componentContext;
        this.resizer = new LargeFolderResizer((WindowHost) componentContext);
    }

    /** The card the popup was opened on; null lets the delete dialog find it by the item. */
    public final Deletable getCard() {
        return card;
    }

    public final Deletable getTarget() {
        return card;
    }

    public final View findItemView(LauncherItemEntity item) {
        return resizer.findViewForItem(item);
    }

    /** An app card's entry that expands it to 2x2 or collapses it to an icon. */
    public final TypefaceHolder createShortcutsEntry(LauncherItemEntity item, boolean expanded) {
        android.content.Context context = (android.content.Context) componentContext;
        TypefaceHolder entry = new TypefaceHolder();
        MenuItemState state = entry.typefaceSettings;
        state.kind = 0;
        state.title = context.getString(expanded ? R.string.app_card_more : R.string.app_card_collapse);
        entry.applyTypeface(context, expanded ? R.drawable.ic_expand_solid : R.drawable.ic_collapse_solid);
        state.enabled = true;
        long id = item.id;
        state.action = (Runnable) () -> GridNormalizer.setExpanded((BaseLauncherActivity) componentContext, id, expanded);
        return entry;
    }

    /** The widget resize entry, as LargeFolderResizer adds it to the drawer popup. */
    public final void appendExtraItems(List items) {
        android.content.Context context = (android.content.Context) componentContext;
        TypefaceHolder entry = new TypefaceHolder();
        MenuItemState state = entry.typefaceSettings;
        state.kind = 0;
        state.title = context.getString(R.string.resize_widget);
        entry.applyTypeface(context, R.drawable.ic_resize);
        state.enabled = true;
        state.action = new TaggedWrapper(18, resizer);
        items.add(entry);
    }

    /** Resizing a large folder, or making a small one large: the size dialog (after its confirmation). */
    public static void handle(ActionHost host, ImageInfo data) {
        LargeFolderResizer.requestResize(host.resizer, data);
    }

    public static void performAction(ActionHost host, ImageInfo data, int spanX, int spanY) {
        LargeFolderResizer.applyFolderSize(host.resizer, data, spanX, spanY);
    }
}
