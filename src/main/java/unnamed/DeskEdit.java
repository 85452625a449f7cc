/*
 * Immutable value describing one desk edit: kind picks the operation, the remaining fields carry
 * its arguments, and toString prints only the kind's name and the target.
 */
package unnamed;

/**
 * A single desk edit: its {@link #kind} (one of the kind constants below) plus that kind's arguments.
 */
public final class DeskEdit {

    /**
     * Kinds run from 1 to 7; toString prints "null" for any other value, such as 0.
     */
    public static final int REMOVALS_ONLY = 1;
    public static final int GRID = 2;
    public static final int RENAME_FOLDER = 3;
    public static final int ADD_APP = 4;
    public static final int CLEAR = 5;
    public static final int STACK_CURRENT = 6;
    public static final int ADD_APP_FIRST_FREE = 7;

    public final int kind;
    public final TaggedHolder2 target;
    public final long itemId;
    public final int column;
    public final int row;
    public final String label;
    public final String folderName;
    public final int position;

    public DeskEdit(
            int kind,
            TaggedHolder2 target,
            long itemId,
            int column,
            int row,
            String label,
            String folderName,
            int position
    ) {
        this.kind = kind;
        this.target = target;
        this.itemId = itemId;
        this.column = column;
        this.row = row;
        this.label = label;
        this.folderName = folderName;
        this.position = position;
    }

    /** A {@link #GRID} edit for {@code tag}; every other argument is zero or null. */
    public static DeskEdit forGrid(TaggedHolder2 tag) {
        return new DeskEdit(GRID, tag, 0L, 0, 0, null, null, 0);
    }

    @Override
    public String toString() {
        // Example: forGrid(t) prints "DeskEdit{GRID " followed by t's toString and "}"; a null
        // target adds nothing, giving "DeskEdit{GRID}".
        return "DeskEdit{" +
                switch (kind) {
                    case REMOVALS_ONLY -> "REMOVALS_ONLY";
                    case CLEAR -> "CLEAR";
                    case GRID -> "GRID";
                    case STACK_CURRENT -> "STACK_CURRENT";
                    case RENAME_FOLDER -> "RENAME_FOLDER";
                    case ADD_APP -> "ADD_APP";
                    case ADD_APP_FIRST_FREE -> "ADD_APP_FIRST_FREE";
                    default -> "null";
                } +
                (target == null ? "" : " " + target) +
                "}";
    }
}
