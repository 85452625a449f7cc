package unnamed;

/**
 * A rename waiting for the desk to apply it: the item childId, found at childIndex in the folder
 * sourceFolderId (-1 when it is not in a folder's children), gets newName.
 */
public final class RenameRequest {
    public final long sourceFolderId;
    public final long childId;
    public final int childIndex;
    public final String newName;

    public RenameRequest(long sourceFolderId, long childId, int childIndex, String newName) {
        this.sourceFolderId = sourceFolderId;
        this.childId = childId;
        this.childIndex = childIndex;
        this.newName = newName;
    }

    @Override
    public String toString() {
        return "RenameRequest{folder=" + sourceFolderId + ", child=" + childId + ", index=" + childIndex + ", name=" + newName + "}";
    }
}
