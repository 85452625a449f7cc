/*
 * Extends TileLayout with six extra row lists, plus factories that each build a section of one
 * kind. Kind 0 comes from metro row sizes, 1 is a dialog, 2 is wallpapers, 4 is previews and 6 is
 * widgets. The factories turn LauncherItemEntity sources into row items through the DAOs. The
 * overrides walk the base lists plus the added ones in a fixed order for recycling, layout and
 * copying, and shouldDisplay picks the field that decides visibility by kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThemePreviewSection extends TileLayout {
    /**
     * Row lists are filled by forWidgets and forPreviews. No factory here fills extraRows or
     * trailingRows, yet they are still recycled, laid out and copied.
     */
    public final ArrayList extraRows;
    public final ArrayList footerRows;
    public final ArrayList iconRows;
    public final ArrayList previewRows;
    /**
     * Decides shouldDisplay for kind 4 sections.
     */
    public boolean previewEnabled;
    /**
     * Only carried across by copy in this class.
     */
    public int scrollOffset;
    public final ArrayList titleRows;
    public final ArrayList trailingRows;
    /**
     * Decides shouldDisplay for kind 6 sections; set by forWidgets.
     */
    public boolean wallpaperMode;

    public ThemePreviewSection(int kind, int width, int height, int extraWidth, int extraHeight, boolean hasPrimary, boolean hasSecondary, boolean hasCombined, boolean placeholder, ArrayList primaryItems, ArrayList secondaryItems, ArrayList items, ArrayList subItems, ArrayList extraItems) {
        super(kind, width, height, extraWidth, extraHeight, hasPrimary, hasSecondary, hasCombined, placeholder, primaryItems, secondaryItems, items, subItems, extraItems);
        // The added row lists always start empty; factories and copy fill them after construction.
        this.previewRows = new ArrayList();
        this.titleRows = new ArrayList();
        this.iconRows = new ArrayList();
        this.footerRows = new ArrayList();
        this.extraRows = new ArrayList();
        this.trailingRows = new ArrayList();
    }

    /**
     * A null source does nothing, and null entries or entries without card info are skipped. With
     * cardOnly the row comes from AgendaItem.fromMetadata; otherwise it comes from
     * AgendaItem.create with the DAOs.
     */
    public static void appendRows(List target, List source, HomeMetadataDao homeMetadataDao, AppIconDao appIconDao, boolean cardOnly) {
        if (source == null) {
            return;
        }
        Iterator it = source.iterator();
        while (it.hasNext()) {
            LauncherItemEntity homeMetadata = (LauncherItemEntity) it.next();
            ItemInfo cardInfo = homeMetadata == null ? null : DeskUtils.toCardInfo(homeMetadata);
            if (cardInfo != null) {
                target.add(cardOnly ? AgendaItem.fromMetadata(homeMetadata, cardInfo) : AgendaItem.create(homeMetadata, homeMetadataDao, appIconDao, 0, cardInfo));
            }
        }
    }

    public static ThemePreviewSection forMetroRows(LauncherItemEntity primary, ArrayList primarySource, LauncherItemEntity secondary, ArrayList secondarySource, HomeMetadataDao homeMetadataDao, AppIconDao appIconDao) {
        // value is reused: each line assigns it only when the entity is non-null, and any
        // non-positive size becomes 0. Example: a null primary and a 4-by-2 secondary give width
        // 0, height 0, extraWidth 4 and extraHeight 2.
        int value = 0;
        int width = (primary == null || (value = primary.width) <= 0) ? 0 : value;
        int height = (primary == null || (value = primary.height) <= 0) ? 0 : value;
        int extraWidth = (secondary == null || (value = secondary.width) <= 0) ? 0 : value;
        int extraHeight = (secondary == null || (value = secondary.height) <= 0) ? 0 : value;
        return new ThemePreviewSection(0, width, height, extraWidth, extraHeight, primary != null, secondary != null, false, false, TileLayout.toItems(primarySource, homeMetadataDao, appIconDao), TileLayout.toItems(secondarySource, homeMetadataDao, appIconDao), new ArrayList(), new ArrayList(), new ArrayList());
    }

    public static ThemePreviewSection forWidgets(AppIconDao appIconDao, HomeMetadataDao homeMetadataDao, ArrayList titleSource, ArrayList iconSource, ArrayList footerSource, boolean wallpaperMode, boolean cardOnly) {
        ThemePreviewSection themePreviewSection = new ThemePreviewSection(6, 0, 0, 0, 0, false, false, false, false, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
        themePreviewSection.wallpaperMode = wallpaperMode;
        appendRows(themePreviewSection.titleRows, titleSource, homeMetadataDao, appIconDao, false);
        appendRows(themePreviewSection.iconRows, iconSource, homeMetadataDao, appIconDao, false);
        // Only the footer rows honour cardOnly; title and icon rows always use the full
        // AgendaItem.
        appendRows(themePreviewSection.footerRows, footerSource, homeMetadataDao, appIconDao, cardOnly);
        return themePreviewSection;
    }

    public static ThemePreviewSection forWallpapers(boolean hasPrimary, List primarySource, boolean hasSecondary, ArrayList secondarySource, HomeMetadataDao homeMetadataDao, AppIconDao appIconDao) {
        // The same items list serves as both primaryItems and subItems, and copy keeps that
        // sharing. The placeholder flag is set when either side is present.
        ArrayList items = TileLayout.toItems(primarySource, homeMetadataDao, appIconDao);
        return new ThemePreviewSection(2, 0, 0, 0, 0, hasPrimary, hasSecondary, false, hasPrimary || hasSecondary, items, TileLayout.toItems(secondarySource, homeMetadataDao, appIconDao), new ArrayList(), items, new ArrayList());
    }

    public static ThemePreviewSection forPreviews(boolean previewEnabled, ArrayList rows, ArrayList pendingSource, HomeMetadataDao homeMetadataDao, AppIconDao appIconDao, boolean convertMode) {
        ThemePreviewSection themePreviewSection = new ThemePreviewSection(4, 0, 0, 0, 0, false, false, false, false, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
        themePreviewSection.previewEnabled = previewEnabled;
        if (rows != null) {
            Iterator it = rows.iterator();
            while (it.hasNext()) {
                LauncherItemEntity homeMetadata = (LauncherItemEntity) it.next();
                MetroTile tile = null;
                if (homeMetadata != null) {
                    // A row whose model build throws is logged and skipped, so one bad row does
                    // not drop the whole section.
                    try {
                        tile = GlanceUtils.buildWidgetModel(homeMetadata);
                    } catch (RuntimeException e) {
                        Logger5.logMessage("ThemePreviewRenderer", "skip metro preview row " + homeMetadata.id + ": " + e, true);
                    }
                }
                if (tile != null) {
                    themePreviewSection.previewRows.add(AgendaItem.create(homeMetadata, homeMetadataDao, appIconDao, 0, tile));
                }
            }
        }
        // The inherited pending list gets every converted entry from pendingSource, with
        // convertMode passed to convertAll.
        themePreviewSection.pending.addAll(TileLayout.convertAll(pendingSource, homeMetadataDao, appIconDao, convertMode));
        return themePreviewSection;
    }

    public static ThemePreviewSection forDialog(AppIconDao appIconDao, HomeMetadataDao homeMetadataDao, ArrayList itemSource, ArrayList secondarySource, ArrayList extras, boolean hasPrimary, boolean hasSecondary) {
        // hasCombined is true when either flag is. Extras are copied into a new list, so later
        // changes to the caller's list don't reach the section.
        return new ThemePreviewSection(1, 0, 0, 0, 0, hasPrimary, hasSecondary, hasPrimary || hasSecondary, false, new ArrayList(), TileLayout.toItems(secondarySource, homeMetadataDao, appIconDao), TileLayout.toItems(itemSource, homeMetadataDao, appIconDao), new ArrayList(), new ArrayList(extras));
    }

    @Override // unnamed.TileLayout
    public final void recycle() {
        // After the base recycle, subItems and each added row list are recycled.
        super.recycle();
        TileLayout.recycleAll(this.subItems);
        TileLayout.recycleAll(this.previewRows);
        TileLayout.recycleAll(this.titleRows);
        TileLayout.recycleAll(this.iconRows);
        TileLayout.recycleAll(this.footerRows);
        TileLayout.recycleAll(this.extraRows);
        TileLayout.recycleAll(this.trailingRows);
    }

    @Override // unnamed.TileLayout
    public final boolean shouldDisplay() {
        // Kinds 3 and 5 always show, kind 4 follows previewEnabled and kind 6 follows
        // wallpaperMode. Kind 2 shows only when placeholder is set and subItems or secondaryItems
        // has an entry; every other kind defers to TileLayout. Example: kind 2 with placeholder
        // true, subItems empty and one secondary item gives true.
        int kind = this.kind;
        if (kind != 3) {
            if (kind == 4) {
                return this.previewEnabled;
            }
            if (kind != 5) {
                if (kind == 6) {
                    return this.wallpaperMode;
                }
                if (kind != 2) {
                    return super.shouldDisplay();
                }
                if (!this.placeholder || (this.subItems.isEmpty() && this.secondaryItems.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override // unnamed.TileLayout
    public final void onLayout(ConsentExtra consentExtra, DispatchingHandler dispatchingHandler) {
        // Lays out subItems, then previews, titles, icons, footers, extras and trailing rows, in
        // that order.
        TileLayout.layoutUntil(this.subItems, consentExtra, dispatchingHandler);
        TileLayout.layoutUntil(this.previewRows, consentExtra, dispatchingHandler);
        TileLayout.layoutUntil(this.titleRows, consentExtra, dispatchingHandler);
        TileLayout.layoutUntil(this.iconRows, consentExtra, dispatchingHandler);
        TileLayout.layoutUntil(this.footerRows, consentExtra, dispatchingHandler);
        TileLayout.layoutUntil(this.extraRows, consentExtra, dispatchingHandler);
        TileLayout.layoutUntil(this.trailingRows, consentExtra, dispatchingHandler);
    }

    public final ThemePreviewSection copy() {
        // Row lists go through TileLayout.copyAll, while extraItems is copied as a plain new list
        // of the same elements.
        ArrayList primary = this.primaryItems;
        ArrayList primaryCopy = TileLayout.copyAll(primary);
        ArrayList secondaryCopy = TileLayout.copyAll(this.secondaryItems);
        ArrayList itemsCopy = TileLayout.copyAll(this.items);
        ArrayList sub = this.subItems;
        // shared list stays shared in the copy
        ArrayList subCopy = sub == primary ? primaryCopy : TileLayout.copyAll(sub);
        ArrayList extraCopy = new ArrayList(this.extraItems);
        // The copy is built with the copied base lists; then its empty row lists and pending list
        // are filled and the three plain fields are set.
        ThemePreviewSection themePreviewSection = new ThemePreviewSection(this.kind, this.width, this.height, this.extraWidth, this.extraHeight, this.hasPrimary, this.hasSecondary, this.hasCombined, this.placeholder, primaryCopy, secondaryCopy, itemsCopy, subCopy, extraCopy);
        themePreviewSection.previewRows.addAll(TileLayout.copyAll(this.previewRows));
        themePreviewSection.titleRows.addAll(TileLayout.copyAll(this.titleRows));
        themePreviewSection.iconRows.addAll(TileLayout.copyAll(this.iconRows));
        themePreviewSection.footerRows.addAll(TileLayout.copyAll(this.footerRows));
        themePreviewSection.extraRows.addAll(TileLayout.copyAll(this.extraRows));
        themePreviewSection.trailingRows.addAll(TileLayout.copyAll(this.trailingRows));
        themePreviewSection.pending.addAll(TileLayout.copyAll(this.pending));
        themePreviewSection.previewEnabled = this.previewEnabled;
        themePreviewSection.wallpaperMode = this.wallpaperMode;
        themePreviewSection.scrollOffset = this.scrollOffset;
        return themePreviewSection;
    }
}
