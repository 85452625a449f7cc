package unnamed;

import android.content.pm.LauncherActivityInfo;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The private space preview's load (ViewTransitionRunnable kind 0 queues kind 1 on the serial
 * executor): the private profile's launcher activities are read there (PrivateSpaceHelper), then
 * on the main thread the drawer's preview row shows their icons, one per cell, unless a newer
 * refresh (token) was scheduled meanwhile.
 */
public final class DeferredTransitionTask implements Runnable {
    public final ViewTransitionRunnable request;
    public final int token;
    public final boolean animated;
    public final int kind;
    public List apps;

    public DeferredTransitionTask(ViewTransitionRunnable request, int token, boolean animated, int kind) {
        this.request = request;
        this.token = token;
        this.animated = animated;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (apps == null) {
            apps = new ArrayList(PrivateSpaceHelper.getProfiles());
            ThreadUtils.runOnMain(this);
            return;
        }
        PrivateSpaceDrawer drawer = (PrivateSpaceDrawer) request.viewGroup;
        if (drawer.updateToken != token) {
            return;
        }
        PreviewGrid grid = drawer.ensurePreviewView();
        grid.removeAllViews();
        int columns = drawer.computeColumns();
        grid.setGridCounts(1, columns);
        int size = AppUtils5.dipToPx(40.0F);
        for (int i = 0; i < apps.size() && i < columns; i++) {
            ImageView icon = new ImageView(drawer.getContext());
            icon.setImageDrawable(((LauncherActivityInfo) apps.get(i)).getBadgedIcon(0));
            grid.addCell(icon, i, new DualAnchorLayoutParams(size, size, GridCell.create(i, 1.0f, 1), GridCell.create(0, 1.0f, 1)));
        }
        // A filled preview is not rebuilt until the drawer clears this on leaving the open state.
        drawer.lastQuery = String.valueOf(apps.size());
    }
}
