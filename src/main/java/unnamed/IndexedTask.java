package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.one.settings.handler.impl.main.ClassicHomeLargeFolderPreviewView;

import java.util.ArrayList;

/**
 * A task tagged with a request number (index) for its target. Kind 5 loads the items of the
 * large-folder settings preview off the main thread: the children of the first large folder on
 * the home screen, or else the recently used apps; the result is shown only if the preview has
 * not started a newer load meanwhile.
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int index;
    public final int kind;
    public final Object arg;

    public IndexedTask(int kind) {
        this(null, 0, kind);
    }

    public IndexedTask(Object target, int index, int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
        this.arg = null;
    }

    /** Kinds 22/23: the committed gRPC retry attempt (target) hands arg on to the call's listener. */
    public IndexedTask(int kind, Object target, Object arg) {
        this.target = target;
        this.index = 0;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 5: {
                ClassicHomeLargeFolderPreviewView preview = (ClassicHomeLargeFolderPreviewView) this.target;
                int generation = this.index;
                if (generation != preview.loadGeneration) {
                    return;
                }
                LauncherDatabase database = LauncherDatabase.getInstance(false);
                HomeMetadataDao dao = database.getHomeMetadataDao();
                LauncherItemEntity folder = ClassicHomeLargeFolderPreviewView.pickFirstValid(dao);
                ArrayList items = folder != null
                        ? ClassicHomeLargeFolderPreviewView.collectPreviewItems(folder, dao)
                        : new ArrayList();
                if (items.isEmpty()) {
                    items = ClassicHomeLargeFolderPreviewView.collectRecentPreviews(database);
                }
                final ArrayList loaded = items;
                ThreadUtils.runOnMain(() -> {
                    if (generation == preview.loadGeneration) {
                        preview.items = loaded;
                        preview.invalidate();
                    }
                });
                return;
            }
            case 21: {
                // A search title label after a size change: as many lines as its new height holds.
                android.widget.TextView label = (android.widget.TextView) this.target;
                label.setMaxLines(Math.max(1, this.index / Math.max(1, label.getLineHeight())));
                return;
            }
            case 22:
                if (target instanceof MultiTypeHelper) {
                    ((RetryStream) ((MultiTypeHelper) target).secondary).passHeaders(arg);
                }
                return;
            case 23:
                ((RetryStream) ((MultiTypeHelper) target).secondary).listener.onMessages((KeyedRegistry) arg);
                return;
            default:
                return;
        }
    }
}
