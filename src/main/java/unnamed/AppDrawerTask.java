/*
 * Runs deferred UI work that first checks a generation token, so a task that a newer one has
 * replaced does nothing. In the theme case it builds a StudioSwitchPanel, stores it on the page as
 * pendingLoad and shows it in a blur dialog, undoing that state if the dialog is refused. In the
 * grid case it rebuilds a PreviewGrid from scratch, placing one bound row per LauncherActivityInfo
 * in row-major order.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.LauncherActivityInfo;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

import java.util.List;

/**
 * Runnable holding one of two jobs chosen by kind: 0 shows a theme-switch dialog for a
 * CurrentThemePage, and 1 fills a grid with app rows. The Object fields are cast back in run()
 * according to kind, so each constructor must stay paired with its case.
 */
public final class AppDrawerTask implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Token captured when the task is made; run() compares it with host.generation or
     * view.updateToken, and a mismatch means a newer task has taken over.
     */
    public final int index;
    public final Object label;
    public final Object payload;
    public final boolean force;

    /**
     * Theme-switch task: label carries the entry being replaced and payload the chosen one, and
     * both go to StudioSwitchPanel in that order.
     */
    public AppDrawerTask(CurrentThemePage target, int index, SettingsData label, SettingsData payload, boolean force) {
        this.kind = 0;
        this.target = target;
        this.index = index;
        this.label = label;
        this.payload = payload;
        this.force = force;
    }

    /**
     * Grid task: the tag goes into label and is compared with view.lastQuery, and the items go
     * into payload as the activities to lay out, in order.
     */
    public AppDrawerTask(ViewTransitionRunnable target, int index, boolean force, String tag, List items) {
        this.kind = 1;
        this.target = target;
        this.index = index;
        this.force = force;
        this.label = tag;
        this.payload = items;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0:
            //<editor-fold defaultstate="collapsed">
            {
                final CurrentThemePage host = (CurrentThemePage) target;
                final SettingsData oldEntry = (SettingsData) label, newEntry = (SettingsData) payload;
                // A released page or a mismatched token ends the task here and leaves
                // transitioning as it is, for whichever task is current.
                if (host.released || index != host.generation) return;
                host.transitioning = false;
                Activity activity = CurrentThemePage.findActivity(host.getHostContext());
                // A dialog can't be shown on an activity that is missing, finishing or destroyed,
                // so the task stops; transitioning is already cleared by this point.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
                StudioSwitchPanel content = new StudioSwitchPanel(
                        host.getHostContext(), oldEntry, newEntry, force,
                        new TaggedHolder4(host, newEntry, false, 4));
                // Set before showing so the page holds the panel while the dialog is up; it is
                // reset below if showing fails.
                host.pendingLoad = content;
                if (!ActionDispatcher.showBlurDialog(activity, new NoticeViewConfig(
                        4, null, true, 300, 370,
                        48,
                        17, 0, 24, 30, 24, 22,
                        0x70_000000, false, null), content)) {
                    // showBlurDialog returned false, so the panel reference is dropped;
                    // pendingShow is cleared only when a theme sheet exists to restore.
                    host.pendingLoad = null;
                    if (host.themeSheet != null) {
                        host.themeSheet.restore();
                        host.pendingShow = false;
                    }
                }
                break;
            }
            //</editor-fold>

            case 1:
            //<editor-fold defaultstate="collapsed">
            {
                // The grid holder is the private space drawer's refresh (ViewTransitionRunnable) and
                // the grid view the drawer itself (PrivateSpaceDrawer).
                final ViewTransitionRunnable holder = (ViewTransitionRunnable) target;
                final PrivateSpaceDrawer view = (PrivateSpaceDrawer) holder.viewGroup;
                final int index = this.index;
                boolean force = this.force;
                String appId = (String) label;
                List<LauncherActivityInfo> infos = (List<LauncherActivityInfo>) payload;
                // Another set may have been posted since, or the view detached.
                if (view.isAttachedToWindow() && index == view.updateToken &&
                        (force || !appId.equals(view.lastQuery)
                                || PrivateSpaceDrawer.previewChildCountOf(view) <= 0)) {
                    // Reached only when forced, when the tag differs from the last one built, or
                    // when the preview has no children; recording the tag here turns a repeat post
                    // with the same tag into a no-op.
                    view.lastQuery = appId;
                    final PreviewGrid carouselView = view.ensurePreviewView();
                    // Old rows are removed so the grid ends up with exactly one row per item in
                    // infos.
                    carouselView.removeAllViews();
                    final int modulus = view.computeColumns();
                    final int count = infos.size();
                    // Rows are count divided by columns, rounded up, with a minimum of 1: 10 items
                    // in 4 columns give (10+3)/4 = 3 rows, and an empty list still gets 1 row.
                    carouselView.setGridCounts(Math.max(1, (count + modulus - 1) / modulus), modulus);
                    // Looked up once and shared by every LauncherAppItem built in the loop.
                    ItemFilterConfig itemFilterConfig = AppContainer.instance.get(ItemFilterConfig.class);
                    for (int i = 0; i < count; i++) {
                        LauncherActivityInfo info = infos.get(i);
                        LauncherAppItem itemEntry = new LauncherAppItem(info, itemFilterConfig);
                        ItemRowBinding itemBinding = ItemRowBinding.inflate(LayoutInflater.from(view.getContext()), carouselView);
                        View itemView = itemBinding.iconView;
                        DraggableLinearContainer linearContainer = itemBinding.rowView;
                        ItemRowHolder holder0 = new ItemRowHolder(itemBinding, (ComponentContext) view.activity);
                        linearContainer.dragItem = itemEntry;
                        // The drawer icon dimension less 4dp, in pixels, used as both the width
                        // and the height of the icon.
                        int iconSize = view.getResources().getDimensionPixelSize(R.dimen.app_drawer_icon_size) - AppUtils5.dipToPx(4.0F);
                        FontAwareTextView labelView = itemBinding.labelView;
                        ViewGroup.LayoutParams iconParams = itemView.getLayoutParams();
                        iconParams.width = iconSize;
                        iconParams.height = iconSize;
                        itemView.setLayoutParams(iconParams);
                        ViewGroup.LayoutParams containerParams = linearContainer.getLayoutParams();
                        // Margins change only when the row's params support them; otherwise the
                        // row keeps its inflated layout.
                        if (containerParams instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams margParams = (ViewGroup.MarginLayoutParams) containerParams;
                            margParams.setMarginStart(0);
                            margParams.setMarginEnd(0);
                            margParams.topMargin = AppUtils5.dipToPx(8.0F);
                            linearContainer.setLayoutParams(margParams);
                        }
                        ViewGroup.LayoutParams labelParams = labelView.getLayoutParams();
                        labelParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        labelView.setLayoutParams(labelParams);
                        // Labels wrap to at most two lines with no ellipsis and sit top-centered.
                        labelView.setSingleLine(false);
                        labelView.setMinLines(1);
                        labelView.setMaxLines(2);
                        labelView.setEllipsize(null);
                        labelView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        // getDimension already returns pixels, so the size less 1dp is applied
                        // with COMPLEX_UNIT_PX, which keeps it from being scaled a second time.
                        float textSize = view.getResources().getDimension(R.dimen.app_drawer_label_size) - AppUtils5.dipToPx(1.0F);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        holder0.bind(itemEntry);
                        linearContainer.setOnClickListener(
                                new ItemClickListener2(view, itemEntry, null, 11));
                        // Row-major placement: with 4 columns, item 5 goes to column 5 % 4 = 1 of
                        // row 5 / 4 = 1.
                        GridCell column = GridCell.create(i % modulus, 1.0F, 1);
                        GridCell row = GridCell.create(i / modulus, 1.0F, 1);
                        carouselView.addChild(linearContainer, new DualAnchorLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, column, row));
                    }
                    // A pending scroll is scheduled only after the rebuild, so it acts on the new
                    // rows.
                    if (view.pendingScroll) view.scheduleScroll(0);
                }
                break;
            }
            //</editor-fold>

        }
    }
}
