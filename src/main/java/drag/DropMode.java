package drag;

/**
 * How dropped home screen items land, as the drop's result tells the page refresh
 * (DnaHomeActivity.buildPagePlayRunnable): merged with the item under them into a folder, or
 * dropped into an existing folder. Only these two modes are named in the tree.
 */
public enum DropMode {
    MERGE,
    DROP_IN_FOLDER
}
