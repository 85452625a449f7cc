package unnamed;

/**
 * What a drag or placement pass works on, by kind: 0, the DeskWorkspace whose drag session
 * (MapSelectionState) it hosts and whose folders a drop creates; 1, the items snapshot whose
 * children ActionDispatcher builds the dock rows from.
 */
public final class DragHelperFactory {
    public final int kind;
    public final Object workspace;

    public DragHelperFactory(int kind, Object workspace) {
        this.kind = kind;
        this.workspace = workspace;
    }
}
