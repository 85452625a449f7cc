/*
 * A Consumer whose accept branches on a kind code and reads a source, a target and an int index
 * fixed at construction. The index means something different for each kind: an operand offset, a
 * column count, a plain index, or a generation stamp compared against the source. Kind 0 runs
 * command-line shortcut matches, kinds 1 and 2 handle desktop cells that reach past a column, and
 * kind 3 rebuilds and persists the whole desktop grid. Kinds 1 to 3 report through slot 0 of a
 * one-element array given as source or target, which the caller reads after accept returns.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class LayoutActionConsumer implements Consumer {
    public final Object source;
    public final Object target;
    public final int index;
    public final int kind;

    /**
     * Always kind 4, used to stamp an ImageOptions with these three values.
     */
    public LayoutActionConsumer(int index, BackdropType source, BackgroundStyle target) {
        this.kind = 4;
        this.index = index;
        this.source = source;
        this.target = target;
    }

    /**
     * The two general constructors differ only in argument order; kind picks the branch in accept
     * and decides which casts source and target must pass.
     */
    public LayoutActionConsumer(Object source, int index, Object target, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.index = index;
    }

    public LayoutActionConsumer(Object source, Object target, int index, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        int index = this.index;
        Object target = this.target;
        Object source = this.source;
        switch (kind) {
            case 0: {
                final ArgParser argParser = (ArgParser) source;
                final CliController cliController = (CliController) target;
                final ComponentKey4 componentKey4 = (ComponentKey4) value;
                // Takes the operand text after position index; for the operands "sc mail" and
                // index 2, the name searched is "mail".
                final String substring = argParser.getAllOperands().substring(index + 1);
                final ArrayList list = new ArrayList();
                // Only shortcuts whose whole name equals that text, ignoring case, are collected;
                // partial matches are not.
                for (SearchResult result : (ArrayList<SearchResult>) cliController.sessionFactory.getShortcuts(componentKey4)) {
                    if (result.name.equalsIgnoreCase(substring)) {
                        list.add(result);
                    }
                }
                // No match posts cli_no_shortcuts with code 8, a single match runs at once, and
                // several matches open a picker.
                if (list.isEmpty()) {
                    cliController.postMessage(8, "cli_no_shortcuts");
                }
                else if (list.size() == 1) {
                    ((SearchResult)list.get(0)).action.run();
                }
                else {
                    ActionDispatcher.showAppPicker(cliController, list);
                }
                break;
            }

            case 1: {
                final HomeMetadataRepository homeRepository = (HomeMetadataRepository)source;
                final ResponseConverter[] array = (ResponseConverter[])target;
                final MessageCallback messageCallback = (MessageCallback)value;
                // Here index is a column count; without a desktop screen, or when no cell reaches
                // past index, slot 0 is left as it was.
                final LauncherItemEntity desktopFolder = DeskLayoutUtil.findDesktopScreen(homeRepository);
                if (desktopFolder != null) {
                    final ArrayList<DeskCell> loadFolderItems = DeskLayoutUtil.loadFolderItems(homeRepository, desktopFolder.id);
                    final Iterator<DeskCell> iterator = loadFolderItems.iterator();
                    DeskCell deskCell;
                    // nothing to do unless some item reaches past the given column
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        deskCell = iterator.next();
                    } while (deskCell.x + deskCell.width <= index);
                    // Grid width becomes the widest right edge and is never less than index; with
                    // index 4 and a cell at x 3 width 2, n is 5, so the snapshot holds every cell.
                    int n = index;
                    final Iterator<DeskCell> iterator2 = loadFolderItems.iterator();
                    while (iterator2.hasNext()) {
                        final DeskCell deskCell2 = iterator2.next();
                        n = Math.max(n, deskCell2.x + deskCell2.width);
                    }
                    final ItemSnapshot itemSnapshot = new ItemSnapshot(n, 0, loadFolderItems);
                    // Sorting a copy leaves the snapshot's cell order untouched, while buildLayout
                    // receives the cells in itemComparator order.
                    final ArrayList<DeskCell> list2 = new ArrayList<DeskCell>(itemSnapshot.cells);
                    list2.sort((Comparator<? super DeskCell>)SortedLayoutHelper.itemComparator);
                    // The layout rebuilt for index columns is applied to the screen with an empty
                    // list as the fourth argument, and the returned converter goes to slot 0.
                    array[0] = DeskLayoutUtil.applyChanges(homeRepository, messageCallback, desktopFolder.id, Collections.emptyList(), SortedLayoutHelper.buildLayout(itemSnapshot, index, list2));
                }
                break;
            }

            case 2: {
                final HomeMetadataRepository homeRepository2 = (HomeMetadataRepository)source;
                final boolean[] array2 = (boolean[])target;
                final MessageCallback messageCallback2 = (MessageCallback)value;
                // Runs the same test as kind 1 but only reports it: slot 0 becomes true when some
                // right edge exceeds index, and false otherwise or without a desktop screen. With
                // index 4, a cell at x 2 width 2 ends at 4 and does not count, while one at x 3
                // width 2 does.
                final LauncherItemEntity desktopFolder2 = DeskLayoutUtil.findDesktopScreen(homeRepository2);
                if (desktopFolder2 != null) {
                    final ArrayList<DeskCell> loadFolderItems2 = DeskLayoutUtil.loadFolderItems(homeRepository2, desktopFolder2.id);
                    final Iterator<DeskCell> iterator3 = loadFolderItems2.iterator();
                    DeskCell deskCell3;
                    do {
                        if (!iterator3.hasNext()) {
                            array2[0] = false;
                            return;
                        }
                        deskCell3 = iterator3.next();
                    } while (deskCell3.x + deskCell3.width <= index);
                    array2[0] = true;
                }
                else {
                    array2[0] = false;
                }
                break;
            }
            case 3: {
                final DeskSyncResult[] array3 = (DeskSyncResult[])source;
                final HomeMetadataRepository homeRepository3 = (HomeMetadataRepository)target;
                final MessageCallback messageCallback3 = (MessageCallback)value;
                // A missing root yields an empty map, so every lookup below returns null and the
                // failure result is built.
                final LauncherItemEntity desktopRoot = DeskLayoutUtil.findDesktopRoot(homeRepository3);
                Map<Integer, LauncherItemEntity> map;
                if (desktopRoot == null) {
                    map = new HashMap<Integer, LauncherItemEntity>();
                }
                else {
                    map = DeskLayoutUtil.findOrgans(homeRepository3, desktopRoot.id);
                }
                final LauncherItemEntity homeMetadata = map.get(210);
                final LauncherItemEntity homeMetadata2 = map.get(212);
                final LauncherItemEntity homeMetadata3 = map.get(213);
                DeskSyncResult deskSyncResult;
                // All three child containers keyed 210, 212 and 213 must exist; otherwise the
                // result is built with code 2, zero ids and empty collections, and nothing is
                // written.
                if (desktopRoot == null | homeMetadata == null | homeMetadata2 == null | homeMetadata3 == null) {
                    final List emptyList = Collections.emptyList();
                    deskSyncResult = new DeskSyncResult(2, 0L, 0L, 0L, emptyList, emptyList, emptyList, Collections.emptyMap(), null);
                }
                else {
                    // list3 gathers entities to update and list4 those to discard, map2 the
                    // entities reported by id in the result, list5 the item infos in repository
                    // order, and hashMap the entity behind each info.
                    final ArrayList<LauncherItemEntity> list3 = new ArrayList<LauncherItemEntity>();
                    final ArrayList<LauncherItemEntity> list4 = new ArrayList<LauncherItemEntity>();
                    final Map<Long, LauncherItemEntity> map2 = new LinkedHashMap<Long, LauncherItemEntity>();
                    final long deskId = homeMetadata.id;
                    final ArrayList<ItemInfo> list5 = new ArrayList<ItemInfo>();
                    final HashMap<Long, LauncherItemEntity> hashMap = new HashMap<Long, LauncherItemEntity>();
                    for (final LauncherItemEntity homeMetadata4 : (ArrayList<LauncherItemEntity>) homeRepository3.listByContainer(deskId)) {
                        final ItemInfo cardInfo = DeskUtils.toCardInfo(homeMetadata4);
                        if (cardInfo == null) {
                            // A row that cannot be converted is logged and left out of the layout,
                            // and it is added to neither the update list nor the discard list.
                            Logger5.logMessage("DeskLayoutStore", "skip row " + homeMetadata4.id + ": " + DeskUtils.getErrorMessageKey(homeMetadata4), true);
                        }
                        else {
                            final long id = cardInfo.id;
                            final int itemType = cardInfo.itemType;
                            ItemInfo itemInfo;
                            LauncherItemEntity homeMetadata5;
                            if (itemType == 2) {
                                // layoutFolderItems receives list3, so any entities it adds there
                                // join the same update batch.
                                final ItemInfo withChildren = cardInfo.withChildren(DeskLayoutUtil.layoutFolderItems(homeRepository3, homeMetadata4.id, list3));
                                homeMetadata5 = homeMetadata4;
                                itemInfo = withChildren;
                            }
                            else if (itemType == 6) {
                                final ArrayList<LauncherItemEntity> list6 = new ArrayList<LauncherItemEntity>();
                                final ArrayList<LauncherItemEntity> list7 = new ArrayList<LauncherItemEntity>();
                                final HashMap<Long, LauncherItemEntity> hashMap2 = new HashMap<Long, LauncherItemEntity>();
                                final ArrayList<ItemInfo> list8 = new ArrayList<ItemInfo>();
                                // only apps and shortcuts may stay in a stack
                                for (final LauncherItemEntity homeMetadata6 : (ArrayList<LauncherItemEntity>) homeRepository3.listByContainer(id)) {
                                    final ItemInfo cardInfo2 = DeskUtils.toCardInfo(homeMetadata6);
                                    if (cardInfo2 != null) {
                                        final int itemType2 = cardInfo2.itemType;
                                        // Members of any other type, and rows that fail
                                        // conversion, are logged and set aside in list7.
                                        if (itemType2 == 3 || itemType2 == 4) {
                                            hashMap2.put(homeMetadata6.id, homeMetadata6);
                                            list8.add(cardInfo2);
                                            continue;
                                        }
                                    }
                                    Logger5.logMessage("DeskLayoutStore", "skip stack member " + homeMetadata6.id + "" + id, true);
                                    list7.add(homeMetadata6);
                                }
                                // Every member takes the stack's own span, floored at 1, so a
                                // stack recorded as 0 by 0 still yields 1 by 1 members.
                                final int max = Math.max(1, cardInfo.spanX);
                                final int max2 = Math.max(1, cardInfo.spanY);
                                final ArrayList<ItemInfo> list9 = new ArrayList<ItemInfo>();
                                for (final ItemInfo itemInfo2 : (ArrayList<ItemInfo>) ProviderUtils.sortAndReindex(list8)) {
                                    final long id2 = itemInfo2.id;
                                    final int screen = itemInfo2.screen;
                                    final LauncherItemEntity homeMetadata7 = hashMap2.get(id2);
                                    // Each member is forced to its reindexed position as
                                    // metaIndex, to cell 0,0 and to the stack span. Only entities
                                    // that differed go into list3, so a member already at these
                                    // values causes no write.
                                    if (homeMetadata7.metaIndex != screen || Math.round(homeMetadata7.cellH) != 0 || Math.round(homeMetadata7.cellV) != 0 || Math.round(homeMetadata7.spanH) != max || Math.round(homeMetadata7.spanV) != max2) {
                                        homeMetadata7.metaIndex = screen;
                                        homeMetadata7.cellH = 0.0f;
                                        homeMetadata7.cellV = 0.0f;
                                        homeMetadata7.spanH = max;
                                        homeMetadata7.spanV = max2;
                                        list3.add(homeMetadata7);
                                    }
                                    list6.add(homeMetadata7);
                                    list9.add(itemInfo2.withCellAndSpan(0, 0, max, max2));
                                }
                                // moveOrReplace gets consumers bound to the update and discard
                                // lists. When it returns true, the set-aside members join the
                                // discard list and the first kept member stands in for the stack
                                // entity; with no kept member, continue drops the entry from the
                                // layout.
                                if (DeskLayoutUtil.moveOrReplace(homeMetadata4, list6, new DeskSyncConsumer(2, list3), new DeskSyncConsumer(3, list4))) {
                                    list4.addAll(list7);
                                    if (list6.isEmpty()) {
                                        continue;
                                    }
                                    final LauncherItemEntity metadata = list6.get(0);
                                    itemInfo = DeskUtils.toCardInfo(metadata);
                                    homeMetadata5 = metadata;
                                }
                                else {
                                    // Rank is clamped into the child range: with three children a
                                    // rank of 5 becomes 2, and with no children it becomes 0.
                                    final int maxRank = Math.max(0, Math.min(list9.size() - 1, cardInfo.rank));
                                    itemInfo = cardInfo.withChildren(list9).withRank(maxRank);
                                    for (final LauncherItemEntity homeMetadata8 : list6) {
                                        map2.put(homeMetadata8.id, homeMetadata8);
                                    }
                                    homeMetadata5 = homeMetadata4;
                                }
                            }
                            else {
                                homeMetadata5 = homeMetadata4;
                                itemInfo = cardInfo;
                            }
                            // Every entity that stays in the layout is indexed by id, so changed
                            // positions found below can be copied back onto it.
                            hashMap.put(homeMetadata5.id, homeMetadata5);
                            list5.add(itemInfo);
                            final int itemType3 = itemInfo.itemType;
                            if (itemType3 == 3 || itemType3 == 4) {
                                map2.put(homeMetadata5.id, homeMetadata5);
                            }
                        }
                    }
                    // Placement works on a copy in topicComparator order, so on overlap the
                    // earlier item keeps its place; list5 keeps repository order for the final
                    // comparison.
                    final ArrayList<ItemInfo> sortedList = new ArrayList<ItemInfo>(list5);
                    Collections.sort(sortedList, ProviderUtils.topicComparator);
                    final ArrayList<DeskCell> list10 = new ArrayList<DeskCell>();
                    final HashMap<Long, ItemInfo> placedItems = new HashMap<Long, ItemInfo>();
                    final ArrayList<ItemInfo> list11 = new ArrayList<ItemInfo>();
                    // keep items with a valid, non-overlapping position; the rest is placed below
                    final Iterator<ItemInfo> iterator7 = sortedList.iterator();
                    while (iterator7.hasNext()) {
                        final ItemInfo itemInfo3 = iterator7.next();
                        final DeskCell adSlot = ProviderUtils.toAdSlot(itemInfo3);
                        boolean b3 = false;
                        // A position counts only when both spans are at least 1, both cells are
                        // non-negative, and it overlaps no cell accepted before it.
                        if (itemInfo3.spanX >= 1 && itemInfo3.spanY >= 1 && itemInfo3.cellX >= 0 && itemInfo3.cellY >= 0) {
                            final Iterator<DeskCell> iterator9 = list10.iterator();
                            boolean b4;
                            while (true) {
                                b4 = b3;
                                if (!iterator9.hasNext()) {
                                    break;
                                }
                                if (adSlot.overlaps(iterator9.next())) {
                                    b4 = true;
                                    break;
                                }
                            }
                            // b4 ^ true is the negation of b4.
                            if (b4 ^ true) {
                                b3 = true;
                            }
                        }
                        if (!b3) {
                            list11.add(itemInfo3);
                            continue;
                        }
                        list10.add(adSlot);
                        placedItems.put(itemInfo3.id, itemInfo3);
                    }
                    // Grid height is the largest accepted bottom edge plus the height of every
                    // leftover. With bottom 6 and leftovers 1 and 2 rows tall, n2 is 9, so the n2
                    // + 1 rows searched leave room to stack them all.
                    int n2 = 0;
                    for (final DeskCell deskCell : list10) {
                        n2 = Math.max(n2, deskCell.y + deskCell.height);
                    }
                    final Iterator<ItemInfo> iterator11 = list11.iterator();
                    while (iterator11.hasNext()) {
                        n2 += Math.max(1, iterator11.next().spanY);
                    }
                    for (final ItemInfo itemInfo4 : list11) {
                        // Leftover width is clamped to index columns, so a 6-wide item on a
                        // 4-column desk is placed 4 wide.
                        final int min = Math.min(index, Math.max(1, itemInfo4.spanX));
                        final int max3 = Math.max(1, itemInfo4.spanY);
                        final IntPair firstInColumns = LauncherUtils3.findFirstInColumns(new ItemSnapshot(index, n2 + 1, list10), min, max3);
                        final ItemInfo withCellAndSpan = itemInfo4.withCellAndSpan(firstInColumns.x, firstInColumns.y, min, max3);
                        // Adding each placed leftover to list10 makes the next search avoid it.
                        list10.add(ProviderUtils.toAdSlot(withCellAndSpan));
                        placedItems.put(itemInfo4.id, withCellAndSpan);
                    }
                    final ArrayList<ItemInfo> list12 = new ArrayList<ItemInfo>(list5.size());
                    final Iterator<ItemInfo> iterator13 = list5.iterator();
                    while (iterator13.hasNext()) {
                        // Every item went either straight into placedItems or through the leftover
                        // pass, so this lookup finds each id.
                        final ItemInfo itemInfo5 = placedItems.get(iterator13.next().id);
                        // The screen value encodes the cell as row times 1000 plus column; cell x
                        // 3, y 2 gives 2003.
                        final int n3 = itemInfo5.cellY * 1000 + itemInfo5.cellX;
                        ItemInfo withScreen;
                        if (itemInfo5.screen != n3) {
                            withScreen = itemInfo5.withScreen(n3);
                        }
                        else {
                            withScreen = itemInfo5;
                        }
                        list12.add(withScreen);
                    }
                    for (int i = 0; i < list12.size(); ++i) {
                        final ItemInfo itemInfo6 = list12.get(i);
                        // Only infos that differ from their original are copied back onto the
                        // entity and queued for update.
                        if (!itemInfo6.equals(list5.get(i))) {
                            final LauncherItemEntity homeMetadata9 = hashMap.get(itemInfo6.id);
                            homeMetadata9.cellH = itemInfo6.cellX;
                            homeMetadata9.cellV = itemInfo6.cellY;
                            homeMetadata9.spanH = itemInfo6.spanX;
                            homeMetadata9.spanV = itemInfo6.spanY;
                            homeMetadata9.metaIndex = itemInfo6.screen;
                            list3.add(homeMetadata9);
                        }
                    }
                    // Both folder containers are laid out before the update call, so any entities
                    // they add to list3 are written in the same batch.
                    final List<LauncherItemEntity> changes = DeskLayoutUtil.layoutFolderItems(homeRepository3, homeMetadata2.id, list3);
                    final List<LauncherItemEntity> changes2 = DeskLayoutUtil.layoutFolderItems(homeRepository3, homeMetadata3.id, list3);
                    // Updates go through the callback and discards through the static discard
                    // method, each only when there is something to send.
                    if (!list3.isEmpty()) {
                        messageCallback3.update(list3);
                    }
                    if (!list4.isEmpty()) {
                        MessageCallback.discard(list4);
                    }
                    // Code 1 carries the three container ids, the final infos in repository order,
                    // both folder change lists, map2 and the extra field of the 213 container.
                    deskSyncResult = new DeskSyncResult(1, homeMetadata.id, homeMetadata2.id, homeMetadata3.id, list12, changes, changes2, map2, homeMetadata3.extra);
                }
                array3[0] = deskSyncResult;
                break;
            }
            case 4: {
                final BackdropType backdropType = (BackdropType)source;
                final BackgroundStyle backgroundStyle = (BackgroundStyle)target;
                final ImageOptions imageOptions = (ImageOptions)value;
                // The value passed to accept is the object mutated; it receives the constructor's
                // three values.
                imageOptions.index = index;
                imageOptions.backdropType = backdropType;
                imageOptions.backgroundStyle = backgroundStyle;
                break;
            }
            case 5: {
                MetroFolderView tileIconBinder = (MetroFolderView) source;
                TileView tileView = (TileView) target;
                Drawable drawable = (Drawable) value;
                // index holds the change count seen when the icon was requested; if the folder has
                // changed since, the late drawable is dropped.
                if (index == tileIconBinder.changeCount) {
                    tileView.setIcon(drawable);
                }
                break;
            }
            default: {
                MetroScreen metroScreen = (MetroScreen) source;
                TileView tileView2 = (TileView) target;
                Drawable drawable = (Drawable) value;
                // The icon is set only while the screen is not destroyed, its layout generation
                // still equals index, and the grid still maps the tile's id to this very TileView;
                // otherwise a stale result is ignored.
                if (!metroScreen.destroyed && index == metroScreen.layoutGeneration) {
                    MetroTileLayout metroTileLayout = metroScreen.tileGrid;
                    if (metroTileLayout != null && metroTileLayout.findTileById(tileView2.getTileId()) == tileView2) {
                        tileView2.setIcon(drawable);
                        break;
                    }
                }
                break;
            }
        }
    }
}
