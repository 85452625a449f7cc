/*
 * Handles a click on a search suggestion, and a non-shortcut click goes straight to the panel's
 * suggestion handler. A shortcut click does anything only while the panel is resumed and active.
 * It then logs an event naming the placement container, removes a window through the launcher
 * model and takes a new request id. Next it locates the widget in the launcher, either as the dock
 * child matching the label or as the workspace page whose id equals placement.start, and opens the
 * target on that page, in a folder or in a stack. Static fields of ContextUtilsKt hold the shared
 * state: the request counter, a pending fling and the deletable dock view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class WidgetShortcutClickListener implements View.OnClickListener {
    public final SearchSuggestionsPanel host;
    public final boolean fromShortcut;
    public final SearchSuggestion item;
    public final TaskRecord2 placement;

    public WidgetShortcutClickListener(SearchSuggestionsPanel host, boolean fromShortcut, SearchSuggestion item, TaskRecord2 placement) {
        this.host = host;
        this.fromShortcut = fromShortcut;
        this.item = item;
        this.placement = placement;
    }

    @Override
    public final void onClick(View v) {
        TaskRecord2 placement;
        SearchSuggestion item;
        boolean fromShortcut;
        SearchSuggestionsPanel host;
        String containerName;
        boolean useLabel;
        String label;
        ComponentContext launcher;
        LocalWindowManager windowManager;
        item = this.item;
        fromShortcut = this.fromShortcut;
        host = this.host;
        // A shortcut click never reaches onSuggestionClicked; when the panel is not resumed and
        // active, it does nothing.
        if (fromShortcut) {
            launcher = host.componentContext;
            if (host.resumed && host.active) {
                AnalyticsParam kindParam = new AnalyticsParam("kind", ConcatHelpers.sourceName(item.kind), null, null);
                placement = this.placement;
                int container = placement.minor;
                label = placement.label;
                // placement.minor encodes the container: 1 none, 2 page, 3 dock, 4 folder, 5
                // stack. Any other value reaches throw null, which raises a NullPointerException
                // before anything is logged.
                switch (container) {
                    case 1:
                        containerName = "none";
                        break;
                    case 2:
                        containerName = "page";
                        break;
                    case 3:
                        containerName = "dock";
                        break;
                    case 4:
                        containerName = "folder";
                        break;
                    case 5:
                        containerName = "stack";
                        break;
                    default:
                        throw null;
                }
                SearchSuggestionsPanel.logSearchEvent("widget_shortcut_jump", kindParam, new AnalyticsParam("placed_container", containerName, null, null));
                windowManager = (LocalWindowManager) ((BaseLauncherActivity) launcher).getLauncherModel().windowManager;
                windowManager.removeWindow(new WindowContainerChange(0, 1, -1, null));
                // Each shortcut click takes the next counter value, and that id is passed to every
                // open call below.
                int requestId = ContextUtilsKt.requestCounter + 1;
                ContextUtilsKt.requestCounter = requestId;
                if (launcher != null) {
                    // Only placements with a positive major value are located; any other placement
                    // stops after the logging and the window removal.
                    if (placement.major > 0) {
                        BaseLauncherActivity launcherActivity = (BaseLauncherActivity) launcher;
                        FrameLayout rootView = launcherActivity.launcherHost.overlayLayout;
                        // The overlay layout is preferred, with the workspace as fallback; if
                        // neither exists, nothing is opened.
                        if (rootView == null) {
                            if (launcherActivity.getWorkspace() == null) {
                                rootView = null;
                            } else {
                                rootView = (LauncherWidgetBase) launcherActivity.getWorkspace();
                            }
                        }

                        if (rootView != null) {
                            FlingRunnable pendingFling = ContextUtilsKt.pendingFling;
                            // A pending fling is cleared, unscheduled and then run at once, so its
                            // work is finished before the views below are searched.
                            if (pendingFling != null) {
                                ContextUtilsKt.pendingFling = null;
                                ThreadUtils.cancelRunnable(pendingFling);
                                pendingFling.run();
                            }

                            // Dock placements look in the first DockSpace under the root for the
                            // child matching the label. They record that child, or null, as the
                            // deletable view and stop without opening anything.
                            if (container == 3) {
                                DockSpace dock = (DockSpace) ContextUtilsKt.findFirstOfType(rootView, DockSpace.class, 0);
                                Deletable deletable = null;
                                View targetView = null;
                                if (dock != null) {
                                    ValueHolder4 target = new ValueHolder4();
                                    ContentUtils.forEachVisibleChildSorted(dock, new TaggedHolder4(10, label, target));
                                    targetView = (View) target.value;
                                }

                                if (targetView instanceof Deletable) {
                                    deletable = (Deletable) targetView;
                                }

                                ContextUtilsKt.setDeletable(deletable);
                                return;
                            }

                            BaseSpace tabs = (BaseSpace) ContextUtilsKt.findFirstOfType(rootView, BaseSpace.class, 0);
                            if (tabs != null) {
                                long start = placement.start;
                                DockGridLayout page = null;

                                // Looks for the page whose meta id equals placement.start; if no
                                // page matches, nothing more happens.
                                for (int index = 0; index < tabs.getChildCount(); ++index) {
                                    View child = tabs.getChildAt(index);
                                    if (child instanceof DockGridLayout) {
                                        DockGridLayout candidate = (DockGridLayout) child;
                                        if (candidate.getPageMeta() != null && candidate.getPageMeta().id == start) {
                                            page = candidate;
                                            break;
                                        }
                                    }
                                }

                                if (page != null) {
                                    ViewGroup.LayoutParams layoutParams = page.getLayoutParams();
                                    int pageIndex = -1;
                                    // The page index comes from the page's layout params; without
                                    // PositionedLayoutParams it stays -1, and no scroll happens.
                                    if (layoutParams instanceof PositionedLayoutParams) {
                                        pageIndex = ((PositionedLayoutParams) layoutParams).position;
                                    }

                                    long delay = 0L;
                                    // When the page is not the current one, the tabs snap to it
                                    // with 320 and the listener hears the new index. The open is
                                    // then delayed by 360. For example, a page at index 2 while
                                    // index 0 shows opens after that delay, and a page already
                                    // showing opens with delay 0.
                                    if (pageIndex >= 0 && pageIndex != tabs.getCurrentPageIndex()) {
                                        MatchCountUtil scroller = tabs.pageTracker;
                                        tabs.snapToPage(pageIndex, 320);
                                        ProgressListener progressListener = (ProgressListener) scroller.listener;
                                        if (progressListener != null) {
                                            progressListener.onIndexChanged(pageIndex);
                                        }

                                        delay = 360L;
                                    }

                                    // For folders, placement.end is the folder id. A
                                    // LargeFolderIcon found under that id is opened by a delayed
                                    // runnable that carries the label; otherwise the id is opened
                                    // on the page with mode 5.
                                    if (container == 4) {
                                        long identifier = placement.end;
                                        View folderView = page.findView(String.valueOf(identifier));
                                        if (!(folderView instanceof LargeFolderIcon)) {
                                            ContextUtilsKt.openShortcutTarget(requestId, launcher, page, String.valueOf(identifier), 5, delay);
                                            return;
                                        }

                                        LargeFolderIcon folder = (LargeFolderIcon) folderView;
                                        ThreadUtils.postJaxDelayed(new DelayedOpenRunnable(requestId, launcher, folder, identifier, label), delay);
                                        return;
                                    }

                                    useLabel = false;
                                    if (container == 5) {
                                        useLabel = true;
                                    }

                                    // Stack placements (5) open by the stack id in placement.end
                                    // with mode 6; page and none placements (2 and 1) open by the
                                    // label with mode 2.
                                    String openKey = useLabel ? String.valueOf(placement.end) : label;
                                    int openMode = useLabel ? 6 : 2;
                                    ContextUtilsKt.openShortcutTarget(requestId, launcher, page, openKey, openMode, delay);
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            return;
        }

        // Reached only when fromShortcut is false.
        SearchSuggestionsPanel.onSuggestionClicked(host, item);
    }
}
