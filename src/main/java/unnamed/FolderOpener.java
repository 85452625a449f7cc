package unnamed;

import java.util.function.Function;

/**
 * The icon of one item inside a folder, as the desk shows it: kind 0 asks the desk workspace
 * itself, kind 1 the workspace of the desk view it is given.
 */
public final class FolderOpener implements Function {
    public final Object target;
    public final int kind;

    public FolderOpener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object item) {
        DeskWorkspace workspace = kind == 0 ? (DeskWorkspace) target : ((DeskView) target).pagesView;
        return workspace.resolveIcon((ItemInfo) item);
    }
}
