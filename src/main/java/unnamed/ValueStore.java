/*
 * Stores a value, loads one from a reader and reports a status node.
 */
package unnamed;

public interface ValueStore {
    void store(AppCache request, Object value);

    Object load(JsonReaderLike reader);

    TreeNode getStatus();
}
