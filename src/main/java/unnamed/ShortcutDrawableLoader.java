/*
 * Builds a shortcut's icon: it parses the item, loads the main shaped icon tagged with
 * snapshotTag, and overlays a corner badge when one loads. It stores the icon on the owner only if
 * the owner passes the tag and generation check.
 */
package unnamed;

public final class ShortcutDrawableLoader extends SwipeDragCallback {
    public final ShortcutIconView owner;
    public final LauncherItemEntity item;
    public final String snapshotTag;
    public final ResultCallback7 cornerBadge;
    public final int generation;

    public ShortcutDrawableLoader(ShortcutIconView owner, LauncherItemEntity item, String snapshotTag, ResultCallback7 cornerBadge, int generation) {
        super(0);
        this.owner = owner;
        this.item = item;
        this.snapshotTag = snapshotTag;
        this.cornerBadge = cornerBadge;
        this.generation = generation;
    }

    @Override
    public final Object getState() {
        ShortcutRecord record = ShortcutIconView.parseLauncherItem(item.core);

        IconPackManager appQuery = ((ServiceRegistry2) AppContainer.instance).get(IconPackManager.class);
        IconLoader iconLoader = PoolHolder2.POOL;

        String mainTag = "shortcut-main-" + snapshotTag;
        ShapedIconDrawable mainDraw = iconLoader.loadInternal(1, null, item, record,
                owner.getThemeColor(), appQuery.getThemedIcon(false), null, mainTag);
        // With no main icon there is nothing to badge, so null is returned and the owner is left
        // unchanged.
        if (mainDraw == null) {
            return null;
        }

        // Overlay the corner badge when one could be built.
        final ShapedIconDrawable shapedIconDrawable;
        if (null != (shapedIconDrawable = iconLoader.loadAsync(appQuery.getAppliedIconPackPkg(false), item, owner.getThemeColor(), appQuery.getThemedIcon(false), cornerBadge, "shortcut-corner-" + snapshotTag))) {
            mainDraw.badge = shapedIconDrawable;
            mainDraw.invalidateSelf();
        }

        // Only a check that passes for this tag and generation assigns the icon to the owner;
        // either way the drawable is returned.
        if (ShortcutIconView.matchesGenerationAndKey(owner, snapshotTag, generation)) {
            owner.iconDrawable = mainDraw;
        }

        return mainDraw;
    }
}
