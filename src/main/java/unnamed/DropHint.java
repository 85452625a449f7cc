/*
 * Immutable description of where a drag-and-drop would land: a hint type, an optional target id, a
 * grid cell and span, an index, the moved items, a reason code and an extra holder.
 * isSamePlacement compares the placement fields only. equals also checks the insert flag, span,
 * reason and size flag. toString prints names for the type and reason codes.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DropHint {
    /**
     * DEFAULT is a NONE hint with no target, cell -1,-1, a 1x1 span, no moved items, no extra and
     * index -1.
     */
    public static final DropHint DEFAULT = new DropHint(DropHint.NONE, 0L, false,
            -1, -1, 1, 1, Collections.EMPTY_LIST, DropHint.NONE, false, null, -1);

    public final int type;
    /** 0 = no target. */
    public final long targetId;
    public final boolean insertInto;
    /**
     * DEFAULT uses -1 for column and row, and toString prints the cell as given even when
     * negative.
     */
    public final int column, row, widthCells, heightCells;
    public final List movedItems;
    /**
     * Reason takes the codes NONE (1) through DESCENDANT (9). NONE is shared with the type codes,
     * so 1 means no reason here and toString leaves it out.
     */
    public final int reason;
    public final boolean sizeChanged;
    public final TaggedHolder2 extra;
    public final int index;

    public DropHint(final int type, final long targetId, final boolean insertInto,
             final int column, final int row, final int widthCells, final int heightCells,
             final List movedItems, final int reason, final boolean sizeChanged,
             final TaggedHolder2 extra, final int index) {
        this.type = type;
        this.targetId = targetId;
        this.insertInto = insertInto;
        this.column = column;
        this.row = row;
        this.widthCells = widthCells;
        this.heightCells = heightCells;
        this.movedItems = ServiceLocator2.immutableCopy(movedItems);
        this.reason = reason;
        this.sizeChanged = sizeChanged;
        this.extra = extra;
        this.index = index;
    }

    /** Compares type, target, slot, index and moved items only. */
    public final boolean isSamePlacement(final DropHint other) {
        return other != null && type == other.type && targetId == other.targetId
                && column == other.column && row == other.row && index == other.index
                && movedItems.equals(other.movedItems);
    }

    /**
     * equals adds insertInto, span, reason and sizeChanged to isSamePlacement. Two hints with the
     * same cell and index but a different widthCells are the same placement yet unequal.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DropHint)) return false;
        final DropHint s = (DropHint) o;
        return isSamePlacement(s) && insertInto == s.insertInto && widthCells == s.widthCells
                && heightCells == s.heightCells && reason == s.reason && sizeChanged == s.sizeChanged;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal hints hash alike; extra is left out
        // of both.
        return Objects.hash(MathUtils.box(type), targetId, insertInto, column, row, widthCells, heightCells, movedItems, MathUtils.box(reason), sizeChanged, index);
    }

    @Override
    public final String toString() {
        // Example: a MERGE hint on target 42 with insertInto set, cell 2,3, index -1, no moves and
        // reason NONE prints Hint{MERGE target 42 into @2,3}. A targetId of 0 drops both the
        // target and the into text.
        return "Hint{" + type(type)
                + (targetId == 0 ? "" : " target " + targetId + (insertInto ? " into" : ""))
                + " @" + column + "," + row
                + (index < 0 ? "" : " #" + index)
                + (movedItems.isEmpty() ? "" : " moved " + movedItems)
                + ((reason == NONE ? "" : " " + reason(reason)))
                + (sizeChanged ? " size" : "") + "}";
    }

    /**
     * Type codes start at 1, and the reason codes below continue from 2, so NONE serves both sets.
     */
    static final int NONE = 1, PLACE = 2, MERGE = 3, BAD = 4, W_INSERT = 5, CRUMB = 6, W_MERGE = 7, STACK = 8;

    static final int NO_ROOM = 2;
    static final int DESKTOP_FULL = 3;
    static final int CHROME = 4;
    static final int TASKBAR = 5;
    static final int ALREADY_DESKTOP = 6;
    static final int ALREADY_IN = 7;
    static final int WIDGET_FOLDER = 8;
    static final int DESCENDANT = 9;

    /**
     * Codes outside the known set, including 0, print as the text null.
     */
    static String type(final int type) {
        switch (type) {
            case PLACE: return "PLACE";
            case MERGE: return "MERGE";
            case BAD: return "BAD";
            case W_INSERT: return "W_INSERT";
            case CRUMB: return "CRUMB";
            case W_MERGE: return "W_MERGE";
            case STACK: return "STACK";
            case NONE: return "NONE";
            default: return "null";
        }
    }

    static String reason(final int reason) {
        switch (reason) {
            case NONE: return "NONE";
            case NO_ROOM: return "NO_ROOM";
            case DESKTOP_FULL: return "DESKTOP_FULL";
            case CHROME: return "CHROME";
            case TASKBAR: return "TASKBAR";
            case ALREADY_DESKTOP: return "ALREADY_DESKTOP";
            case ALREADY_IN: return "ALREADY_IN";
            case WIDGET_FOLDER: return "WIDGET_FOLDER";
            case DESCENDANT: return "DESCENDANT";
            default: return "null";
        }
    }
}
