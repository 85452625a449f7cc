package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.launcher.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Places, merges and fits dragged views on grid pages. mode selects the algorithm: 0 uses
 * proximity-based auto fill, and any other value fills from the drop point.
 */
public final class DropTarget extends ViewDelegate {
    public final int mode;
    /**
     * Maps each dragged view to the item created for it in handleDrop. A missing entry means the
     * dragged view is placed as itself. Entries are removed when placement fails.
     */
    public final HashMap itemMap = new HashMap<>();
    /**
     * Entries are removed either by releaseWidgetHost or after a successful placement.
     */
    public final HashMap widgetHosts = new HashMap<>();

    public DropTarget(AbstractGridPresenter helper, GridDragManager grid, int mode) {
        super(helper, grid);
        this.mode = mode;
    }

    public static void releaseFolderPage(WorkspaceManager dataModel, PageContainer2 target) {
        if (target == null) {
            return;
        }
        LauncherItemEntity pageMeta = target.getPageMeta();
        if (pageMeta == null) {
            return;
        }
        // Only pages whose container type is 2000 are passed to removeFolder. A null container or
        // null page metadata does nothing.
        if (pageMeta.containerType == 2000) {
            dataModel.removeFolder(pageMeta.containerId);
        }
    }

    public static void abortDrop(WindowHost launcher) {
        LocalWindowManager channel2 = (LocalWindowManager) ((BaseLauncherActivity) launcher).getLauncherModel().windowManager;
        // Uses the same channel and message header as sendPlacement, with a different update code
        // and no payload.
        OverlayEvent msgInfo = new OverlayEvent(4, null);
        WindowContainerChange msg = new WindowContainerChange(16, 3, 2, msgInfo);
        channel2.dispatchOperation(msg);
    }
}
