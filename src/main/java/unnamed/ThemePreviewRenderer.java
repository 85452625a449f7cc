package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Picks the home screen preview's renderer (ImageOptions.mode, read by SearchShellView) for a
 * launcher style: classic 0 -> 2 (the animated home screen), minimal 1 -> 3, holo 2 -> 4,
 * terminal 3 -> 5, metro 4 -> 6 (tiles), retro 5 -> 7 (the LCD skin), desktop 6 -> 8. An unknown
 * style gets the plain preview (0).
 */
public final class ThemePreviewRenderer {
    private ThemePreviewRenderer() {
    }

    /**
     * One first-run thumbnail's parts (DispatchRunnable9 kind 2): primary the style's preview
     * section, secondary its painter (none here).
     */
    public static TaggedHolder3 buildHolder(int launcherStyle, ImageOptions options) {
        return new TaggedHolder3(null, sectionFor(launcherStyle, false), false, 0);
    }

    /**
     * A style's home preview, read from the stores its home screen loads from: classic and minimal
     * as LauncherUtils2 loads them, holo its home and dock (205/206), metro the tiles of its page
     * and the app list, desktop the home, taskbar and start pinned of its root (210/212/213).
     * Terminal and retro show no stored items. cardOnly builds metro's app list and the start
     * pinned rows in the light form.
     */
    public static ThemePreviewSection sectionFor(int launcherStyle, boolean cardOnly) {
        LauncherDatabase db = LauncherDatabase.getInstance(false);
        HomeMetadataDao dao = db.getHomeMetadataDao();
        AppIconDao iconDao = db.getIconPackDao();
        switch (launcherStyle) {
            case 0:
            case 1: {
                TileLayout page = LauncherUtils2.loadLauncherItems(launcherStyle);
                ThemePreviewSection section = new ThemePreviewSection(page.kind, page.width, page.height, page.extraWidth, page.extraHeight, page.hasPrimary, page.hasSecondary, page.hasCombined, page.placeholder, page.primaryItems, page.secondaryItems, page.items, page.subItems, page.extraItems);
                section.pending.addAll(page.pending);
                return section;
            }
            case 2: {
                LauncherItemEntity home = LauncherUtils2.selectPrimaryItem(dao.findByStyleAndType(2, 205));
                LauncherItemEntity dock = LauncherUtils2.selectBestItem(dao.findByStyleAndType(2, 206));
                return ThemePreviewSection.forWallpapers(home != null, childrenOf(dao, home), dock != null, childrenOf(dao, dock), dao, iconDao);
            }
            case 4: {
                // the tiles as the metro layout store reads them: the rows of the tile page
                ArrayList tiles = new ArrayList();
                for (LauncherItemEntity item : dao.getAll()) {
                    if (item.containerType == (int) LockedAppsRepository.METRO_CONTAINER) {
                        tiles.add(item);
                    }
                }
                ArrayList apps = LauncherUtils2.toWidgetItems(db.getAppLabelDao().getMostFrequent(-1), 0L, 0, 0);
                return ThemePreviewSection.forPreviews(!tiles.isEmpty(), tiles, apps, dao, iconDao, cardOnly);
            }
            case 6: {
                HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                LauncherItemEntity root = DeskLayoutUtil.findDesktopRoot(repository);
                Map organs = root == null ? new HashMap() : DeskLayoutUtil.findOrgans(repository, root.id);
                return ThemePreviewSection.forWidgets(iconDao, dao, childrenOf(dao, (LauncherItemEntity) organs.get(210)), childrenOf(dao, (LauncherItemEntity) organs.get(212)), childrenOf(dao, (LauncherItemEntity) organs.get(213)), root != null, cardOnly);
            }
            default:
                return new ThemePreviewSection(launcherStyle, 0, 0, 0, 0, false, false, false, false, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
        }
    }

    private static ArrayList childrenOf(HomeMetadataDao dao, LauncherItemEntity container) {
        return container == null ? new ArrayList() : dao.findByContainer(container.id);
    }

    public static int forMode(int launcherStyle) {
        return launcherStyle >= 0 && launcherStyle <= 6 ? launcherStyle + 2 : 0;
    }
}
