package unnamed;

/**
 * A folder to create or rename at a desktop cell, with the name the user typed.
 */
public final class FolderRequest {
    public int column;
    public int row;
    public String name;
}
