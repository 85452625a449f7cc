/*
 * Holds launcher item trees with sizes and presence flags, built by three factories that differ in
 * kind: createPair gives kind 0, createWithExtras kind 1 and createFromFlags kind 2. The factories
 * turn LauncherItemEntity lists into LauncherItemNode trees through convertList. copy() rebuilds
 * the node lists through copyList, so the copy gets fresh node objects. recycleAll and applyAll
 * walk a node list to clear caches or bind icons.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LayoutSnapshot {
    /**
     * Set by the factory: 0 from createPair, 1 from createWithExtras, 2 from createFromFlags;
     * copy() keeps it.
     */
    public final int kind;
    /**
     * createPair takes width and height from the first entity and the secondary sizes from the
     * second, each clamped to at least 0. The other factories pass 0 for all four.
     */
    public final int width;
    public final int height;
    public final int secondaryWidth;
    public final int secondaryHeight;
    /**
     * In createPair these are true when the matching entity is non-null; the other factories pass
     * in their presence flags.
     */
    public final boolean hasPrimary;
    public final boolean hasSecondary;
    /**
     * extrasActive is set only by createWithExtras and flagsActive only by createFromFlags, in
     * each case true when either presence flag is true.
     */
    public final boolean extrasActive;
    public final boolean flagsActive;
    public final ArrayList primaryItems;
    public final ArrayList secondaryItems;
    public final ArrayList tertiaryItems;
    /**
     * In snapshots from createFromFlags this is the same list object as primaryItems.
     */
    public final ArrayList selectedItems;
    /**
     * Its elements are copied by reference, never deep-copied, unlike the node lists.
     */
    public final ArrayList extraItems;
    /** The shape a transition applies with this snapshot (TaskRunnable8 kind 11); none by default. */
    public Object shape;

    public LayoutSnapshot(int kind, int width, int height, int secondaryWidth, int secondaryHeight, boolean hasPrimary, boolean hasSecondary, boolean extrasActive, boolean flagsActive, ArrayList primaryItems, ArrayList secondaryItems, ArrayList tertiaryItems, ArrayList selectedItems, ArrayList extraItems) {
        this.kind = kind;
        this.width = width;
        this.height = height;
        this.secondaryWidth = secondaryWidth;
        this.secondaryHeight = secondaryHeight;
        this.hasPrimary = hasPrimary;
        this.hasSecondary = hasSecondary;
        this.extrasActive = extrasActive;
        this.flagsActive = flagsActive;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.selectedItems = selectedItems;
        this.extraItems = extraItems;
    }

    public static void recycleAll(ArrayList nodes) {
        // Calls clearCache on each top-level node in order; every element must be a
        // LauncherItemNode or the cast throws.
        Iterator iterator = nodes.iterator();

        while (iterator.hasNext()) {
            ((LauncherItemNode)iterator.next()).clearCache();
        }
    }

    // Deep-copies the nodes, including their icon bundles and children.
    public static ArrayList copyList(List nodes) {
        // The result is presized to the input size, because exactly one copy is added per node.
        int size = nodes.size();
        ArrayList copies = new ArrayList(size);
        Iterator iterator = nodes.iterator();

        while (iterator.hasNext()) {
            LauncherItemNode node = (LauncherItemNode)iterator.next();
            int id = node.type;
            int container = node.position;
            int cellX = node.category;
            int cellY = node.slot;
            int spanX = node.width;
            int spanY = node.height;
            int rank = node.color;
            String title = node.title;
            // The entity is shared with the original node rather than copied.
            LauncherItemEntity entity = node.item;
            IconBundle icons = node.icons;
            // A new IconBundle is built around the same three bitmaps and mode, so the bitmaps
            // themselves are shared; a null bundle stays null.
            IconBundle iconsCopy;
            if (icons == null) {
                iconsCopy = null;
            } else {
                Bitmap first = icons.first;
                Bitmap second = icons.second;
                Bitmap third = icons.third;
                int mode = icons.mode;
                iconsCopy = new IconBundle(first, second, third, mode);
            }

            // Recursing into the children copies the whole subtree. Every node's children list
            // must be non-null, because size() is called on it.
            ArrayList children = copyList(node.children);
            copies.add(new LauncherItemNode(id, container, cellX, cellY, spanX, spanY, rank, title, entity, iconsCopy, children));
        }

        return copies;
    }

    public static LayoutSnapshot createPair(LauncherItemEntity first, ArrayList firstItems, LauncherItemEntity second, ArrayList secondItems, HomeMetadataDao metadataDao, AppIconDao_Impl iconDao) {
        // Example: a first.width of -3 or 0 gives 0, 120 stays 120, and a null first gives 0. The
        // other three sizes follow the same rule.
        int width;
        if (first != null) {
            width = first.width;
            int minimum = ClampUtils.minimum;
            if (width <= 0) {
                width = 0;
            }
        } else {
            width = 0;
        }

        int height;
        if (first != null) {
            height = first.height;
            int minimum = ClampUtils.minimum;
            if (height <= 0) {
                height = 0;
            }
        } else {
            height = 0;
        }

        int secondaryWidth;
        if (second != null) {
            secondaryWidth = second.width;
            int minimum = ClampUtils.minimum;
            if (secondaryWidth <= 0) {
                secondaryWidth = 0;
            }
        } else {
            secondaryWidth = 0;
        }

        int secondaryHeight;
        if (second != null) {
            secondaryHeight = second.height;
            int minimum = ClampUtils.minimum;
            if (secondaryHeight <= 0) {
                secondaryHeight = 0;
            }
        } else {
            secondaryHeight = 0;
        }

        boolean hasPrimary;
        if (first != null) {
            hasPrimary = true;
        } else {
            hasPrimary = false;
        }

        boolean hasSecondary;
        if (second != null) {
            hasSecondary = true;
        } else {
            hasSecondary = false;
        }

        // convertList drops null entries, so the node lists may be shorter than the inputs.
        ArrayList primaryItems = convertList(firstItems, metadataDao, iconDao);
        ArrayList secondaryItems = convertList(secondItems, metadataDao, iconDao);
        // Kind 0 snapshots start with empty tertiary, selected and extra lists, and both activity
        // flags false.
        ArrayList tertiaryItems = new ArrayList();
        ArrayList selectedItems = new ArrayList();
        ArrayList extraItems = new ArrayList();
        return new LayoutSnapshot(0, width, height, secondaryWidth, secondaryHeight, hasPrimary, hasSecondary, false, false, primaryItems, secondaryItems, tertiaryItems, selectedItems, extraItems);
    }

    public static LayoutSnapshot createFromFlags(boolean firstPresent, ArrayList firstItems, boolean secondPresent, ArrayList secondItems, HomeMetadataDao metadataDao, AppIconDao_Impl iconDao) {
        ArrayList primaryItems = convertList(firstItems, metadataDao, iconDao);
        ArrayList secondaryItems = convertList(secondItems, metadataDao, iconDao);
        ArrayList tertiaryItems = new ArrayList();
        ArrayList extraItems = new ArrayList();
        // Example: firstPresent false with secondPresent true gives true; only both false gives
        // false.
        boolean flagsActive;
        if (!firstPresent && !secondPresent) {
            flagsActive = false;
        } else {
            flagsActive = true;
        }

        // The primary list doubles as the selected list.
        return new LayoutSnapshot(2, 0, 0, 0, 0, firstPresent, secondPresent, false, flagsActive, primaryItems, secondaryItems, tertiaryItems, primaryItems, extraItems);
    }

    public static LayoutSnapshot createWithExtras(boolean firstPresent, ArrayList firstItems, boolean secondPresent, ArrayList secondItems, ArrayList extras, HomeMetadataDao metadataDao, AppIconDao_Impl iconDao) {
        boolean extrasActive;
        if (!firstPresent && !secondPresent) {
            extrasActive = false;
        } else {
            extrasActive = true;
        }

        // Unlike the other factories, this one puts firstItems into tertiaryItems and leaves
        // primaryItems empty, while secondItems still fills secondaryItems.
        ArrayList primaryItems = new ArrayList();
        ArrayList secondaryItems = convertList(secondItems, metadataDao, iconDao);
        ArrayList tertiaryItems = convertList(firstItems, metadataDao, iconDao);
        // extras is copied into a new list, so later changes to the caller's list do not reach the
        // snapshot.
        return new LayoutSnapshot(1, 0, 0, 0, 0, firstPresent, secondPresent, extrasActive, false, primaryItems, secondaryItems, tertiaryItems, new ArrayList(), new ArrayList(extras));
    }

    public static void applyAll(ArrayList nodes, ByteStreamRegistry update, TypedHolder2 callback) {
        // Binds icons node by node and checks callback.isCurrentState() before each one. Once it
        // returns false the loop stops, and this call leaves the remaining nodes unbound.
        Iterator iterator = nodes.iterator();

        while(iterator.hasNext()) {
            LauncherItemNode node = (LauncherItemNode)iterator.next();
            if (!callback.isCurrentState()) {
                break;
            }

            node.bindIcon(update, callback);
        }
    }

    public static ArrayList convertList(ArrayList entities, HomeMetadataDao metadataDao, AppIconDao_Impl iconDao) {
        // Builds a fresh list of top-level nodes through LauncherItemNode.fromEntity, skipping
        // null entities; an empty input gives an empty list.
        ArrayList nodes = new ArrayList();
        Iterator iterator = entities.iterator();

        while(iterator.hasNext()) {
            LauncherItemEntity entity = (LauncherItemEntity)iterator.next();
            if (entity != null) {
                LauncherItemNode node = LauncherItemNode.fromEntity(entity, metadataDao, iconDao, 0);
                nodes.add(node);
            }
        }

        return nodes;
    }

    public final LayoutSnapshot copy() {
        // Deep-copies the three node lists, copies extraItems shallowly and carries over every
        // scalar field. shape is not passed to the constructor, so the copy starts with none.
        ArrayList primary = this.primaryItems;
        ArrayList primaryCopy = copyList(primary);
        ArrayList secondaryCopy = copyList(this.secondaryItems);
        ArrayList tertiaryCopy = copyList(this.tertiaryItems);
        ArrayList selected = this.selectedItems;
        ArrayList selectedCopy;
        // Keep the shared list shared in the copy.
        if (selected == primary) {
            selectedCopy = primaryCopy;
        } else {
            // A separate selected list gets its own deep copy, so a node held in both lists is
            // copied twice.
            selectedCopy = copyList(selected);
        }

        return new LayoutSnapshot(this.kind, this.width, this.height, this.secondaryWidth, this.secondaryHeight, this.hasPrimary, this.hasSecondary, this.extrasActive, this.flagsActive, primaryCopy, secondaryCopy, tertiaryCopy, selectedCopy, new ArrayList(this.extraItems));
    }
}
