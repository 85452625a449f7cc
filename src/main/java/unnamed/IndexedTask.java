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
public final class IndexedTask implements Runnable, com.google.common.util.concurrent.AsyncCallable {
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

    /** Kind 9's third value: the upload status update for the measurement service. */
    public Object extra;

    public IndexedTask(Object target, Object arg, Object extra, int kind) {
        this(kind, target, arg);
        this.extra = extra;
    }

    /** Kinds 22/23: the committed gRPC retry attempt (target) hands arg on to the call's listener. */
    public IndexedTask(int kind, Object target, Object arg) {
        this.target = target;
        this.index = 0;
        this.kind = kind;
        this.arg = arg;
    }

    /** Kind 22 (target a ContainerHolder, index a generation): the first load of loadOnce. */
    @Override
    public com.google.common.util.concurrent.ListenableFuture call() {
        return ((ContainerHolder) this.target).loadUpTo(this.index);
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
            case 9: {
                // An sGTM upload status for the measurement service (target the client, arg the
                // app): no service is bound here, so it is not sent; the log says so.
                LogService log = ((ComponentContext2) ((ServiceClient) target).controller).log;
                ComponentContext2.checkInitialized(log);
                log.warnings.logValues(((UploadStatusUpdate) extra).rowId, ((AppMetadata) arg).appId,
                        "Upload status not sent, no measurement service. row_id, app");
                return;
            }
            case 16:
                // A sink's request posted to the measurement holder's handler: no service answers
                // it here, so it fails with 16, the code of a service that could not be bound.
                ((ResultSink) arg).onAuthResult(new AuthResult(16, null, null));
                return;
            default:
                return;
        }
    }
}
