package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The off-main-thread half of a folder tile's reload: reads the folder's children from the
 * database in rank order. Kind 0 answers the children themselves; kind 1 the data keys of those
 * that fit the tile's grid (its own size, else 2 x 2) with that grid size.
 */
public final class TileGridWorker implements Callable {
    public final TileGridView owner;
    public final int kind;

    public TileGridWorker(TileGridView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object call() {
        LauncherItemEntity folder = owner.itemInfo;
        if (folder == null) {
            return null;
        }
        ArrayList children = new ArrayList(LauncherDatabase.getInstance(false).getHomeMetadataDao().findByContainer(folder.id));
        children.sort(new Comparator2(19));
        if (kind == 0) {
            return children;
        }
        int columns = folder.column > 0 ? folder.column : 2;
        int rows = folder.row > 0 ? folder.row : 2;
        List keys = new ArrayList();
        for (int i = 0; i < children.size() && keys.size() < columns * rows; i++) {
            keys.add(((LauncherItemEntity) children.get(i)).getDataKey());
        }
        return new ApiResponse(children.size(), columns, rows, keys);
    }
}
