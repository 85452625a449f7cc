/*
 * Describes one launcher item as an immutable value. Every field is final, and each with method
 * returns a new ItemInfo that differs only in the fields it names. equals and hashCode both cover
 * every field, so two items with the same placement, text and children compare equal. toString
 * gives a compact one-line form.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ItemInfo {
     public final long id;
     public final int itemType;
     public final long containerId;
     public final int cellX;
     public final int cellY;
     public final int spanX;
     public final int spanY;
     public final int screen;
     public final String title;
     public final String intentData;
     public final String shortcutId;
     public final String iconPath;
     public final List<ItemInfo> children;
     public final int rank;

   /**
    * Builds an app item (type 1) with id 0 and container 0, sized 1 x 1 at cell (0, 0); only the
    * screen, title and intent data come from the caller.
    */
   public ItemInfo(int screen, String title, String intentUri) {
        this.id = 0;
        this.itemType = 1;
        this.containerId = 0;
        this.cellX = 0;
        this.cellY = 0;
        this.spanX = 1;
        this.spanY = 1;
        this.screen = screen;
        this.title = title;
        this.intentData = intentUri;
        this.shortcutId = null;
        this.iconPath = null;
        this.children = Collections.emptyList();
        this.rank = 0;
    }

     public final ItemInfo withScreen(int screen) {
        return new ItemInfo(id, itemType, containerId, cellX, cellY, spanX, spanY, screen, title, intentData, shortcutId, iconPath, children, rank);
    }

     /**
      * The screen is kept; only the cell and span change.
      */
     public final ItemInfo withCellAndSpan(int cellX, int cellY, int spanX, int spanY) {
        return new ItemInfo(id, itemType, containerId, cellX, cellY, spanX, spanY, screen, title, intentData, shortcutId, iconPath, children, rank);
    }

     /**
      * The new list goes through ListUtils.copyOf in the full constructor, like every other list
      * passed there.
      */
     public final ItemInfo withChildren(List children) {
        return new ItemInfo(id, itemType, containerId, cellX, cellY, spanX, spanY, screen, title, intentData, shortcutId, iconPath, children, rank);
    }

     public final ItemInfo withRank(int newRank) {
        return new ItemInfo(id, itemType, containerId, cellX, cellY, spanX, spanY, screen, title, intentData, shortcutId, iconPath, children, newRank);
    }

    @Override public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ItemInfo info)) return false;
        // Children are compared with List.equals, so both their order and each child's own equals
        // matter.
        return id == info.id && containerId == info.containerId && cellX == info.cellX && cellY == info.cellY && spanX == info.spanX && spanY == info.spanY && screen == info.screen && itemType == info.itemType && Objects.equals(title, info.title) && Objects.equals(intentData, info.intentData) && Objects.equals(shortcutId, info.shortcutId) && Objects.equals(iconPath, info.iconPath) && children.equals(info.children) && rank == info.rank;
    }

    @Override public final int hashCode() {
        // itemType is passed through MathUtils.intHash first; every field that equals checks also
        // feeds the hash.
        return Objects.hash(id, MathUtils.intHash(itemType), containerId, cellX, cellY, spanX, spanY, screen, title, intentData, shortcutId, iconPath, children, rank);
    }

    @Override public final String toString() {
        // Types 1 to 10 have names, and any other value prints as "null". Example: type 6, id 12,
        // cell (1, 2), span 2 x 2, screen 0, title "Work" and rank 3 print STACK#12@(1,2 2x2)o0
        // Work c3; a null title adds nothing.
        String typeStr = switch (itemType) {
            case 1 -> "APP";
            case 2 -> "FOLDER";
            case 3 -> "WIDGET";
            case 4 -> "WIDGET_PLACEHOLDER";
            case 5 -> "BUILTIN_SEARCH";
            case 6 -> "STACK";
            case 7 -> "BUILTIN_SETTINGS";
            case 8 -> "BUILTIN_WALLPAPER";
            case 9 -> "BUILTIN_WIDGETS";
            case 10 -> "BUILTIN_THEMES";
            default -> "null";
        };
        // Stacks also print their rank
        return new StringBuilder()
                .append(typeStr)
                .append("#").append(id)
                .append("@(").append(cellX).append(",").append(cellY)
                .append(" ").append(spanX).append("x").append(spanY)
                .append(")o").append(screen)
                .append(title != null ? " " + title : "")
                .append(itemType == 6 ? " c" + rank : "")
                .toString();
    }

   public ItemInfo(long id, int itemType, long containerId, int cellX, int cellY, int spanX, int spanY, int screen, String title, String intentData, String shortcutId, String iconPath, List children, int rank) {
        this.id = id;
        this.itemType = itemType;
        this.containerId = containerId;
        this.cellX = cellX;
        this.cellY = cellY;
        this.spanX = spanX;
        this.spanY = spanY;
        this.screen = screen;
        this.title = title;
        this.intentData = intentData;
        this.shortcutId = shortcutId;
        this.iconPath = iconPath;
        // The children list goes through ListUtils.copyOf rather than being stored as passed.
        this.children = ListUtils.copyOf(children);
        this.rank = rank;
    }
}
