package unnamed;

import java.util.function.LongFunction;

/**
 * Looks an item up by id for a chain check (kind 0: in the WorkspaceManager's desk index, as
 * WallpaperStateUtils.isSuccessChain walks an item's nextId links).
 */
public final class MigrationFilter implements LongFunction {
    public final WorkspaceManager owner;
    public final int kind;

    public MigrationFilter(WorkspaceManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(long id) {
        return this.owner.deskIndex.get(id);
    }
}
