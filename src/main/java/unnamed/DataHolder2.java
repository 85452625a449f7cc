/*
 * Holds one final reference to the PrivateSpaceFolderView given at construction.
 */
package unnamed;

public final class DataHolder2 {

    public final PrivateSpaceFolderView delegate;

    public DataHolder2(PrivateSpaceFolderView containerView) {
        this.delegate = containerView;
    }
}
