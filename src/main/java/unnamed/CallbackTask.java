package unnamed;

public final class CallbackTask implements Runnable {
    public final int mode;

    /** A DaoBase for modes 0/1; the LockedAppsAddPage for mode 15. */
    public final Object owner;

    /** Mode 15: the page's updateCounter when the task was posted. */
    public final int value;

    public final TimeListener item;

    public final CompletionCallback callback;

    /**
     * Mode 15, posted by LockedAppsAddPage.refreshSlider once the index has the new items: the
     * slider is shown only while the list has at least two items and can scroll, as its twin
     * ScrollablePreDrawListener decides for LockedAppsAddFragment. A newer refresh supersedes it.
     */
    public CallbackTask(final LockedAppsAddPage page, final int counter, final int mode) {
        this.mode = mode;
        this.owner = page;
        this.value = counter;
        this.item = null;
        this.callback = null;
    }

    public CallbackTask(final DaoBase owner, final TimeListener item, final CompletionCallback callback, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.callback = callback;
        this.value = 0;
    }

    /** Mode 18, after RestoreMembershipDialog.fadeOutMessage: shows string resource text as the message and fades it back in. */
    public CallbackTask(final RestoreMembershipDialog dialog, final int text, final int mode) {
        this.mode = mode;
        this.owner = dialog;
        this.value = text;
        this.item = null;
        this.callback = null;
    }

    /** Mode 25, the desk sort's undo: payload is the desk layout before the sort. */
    public Object payload;
    /** A folder preview's layout load (fc7 kind 28): the request's number and the preview view. */
    public int requestId;
    public Object view;

    public CallbackTask(final int mode, final DeskView owner, final ItemSnapshot payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.value = 0;
        this.item = null;
        this.callback = null;
    }

    /** Mode 26, a desk widget's app info once the hidden-app check lets it through: payload is the package. */
    public CallbackTask(final int mode, final DeskWidgetPinner owner, final String packageName) {
        this.mode = mode;
        this.owner = owner;
        this.payload = packageName;
        this.value = 0;
        this.item = null;
        this.callback = null;
    }

    /** Mode 16, posted on the minimal settings page: value is the count of its loaded home items. */
    public CallbackTask(final WidgetStackHandler listener, final int count, final int mode) {
        this.mode = mode;
        this.owner = listener;
        this.value = count;
        this.item = null;
        this.callback = null;
    }

    /** Mode 22: WallpaperCache's thumbnail job for the given key. */
    public CallbackTask(final WallpaperCache cache, final int key, final int mode) {
        this.mode = mode;
        this.owner = cache;
        this.value = key;
        this.item = null;
        this.callback = null;
    }

    /** Mode 8: NetworkSyncController's scheduled consent retry (value: the retry count before it). */
    public CallbackTask(final NetworkSyncController controller, final int attempt, final int mode) {
        this.mode = mode;
        this.owner = controller;
        this.value = attempt;
        this.item = null;
        this.callback = null;
    }

    /** Mode 3: a font request failed (MultiDelegate.onTypefaceResult, TypefaceCompat); value is the reason. */
    public CallbackTask(final FutureUtil fontCallback, final int reason, final int mode) {
        this.mode = mode;
        this.owner = fontCallback;
        this.value = reason;
        this.item = null;
        this.callback = null;
    }

    /**
     * Mode 24, posted by BottomSheetTabListener after a tab swap: the home options sheet is sized
     * again for the new page; value is its height before the swap (0 when it was not showing).
     */
    public CallbackTask(final ThemePreviewFragment fragment, final int sheetHeight, final int mode) {
        this.mode = mode;
        this.owner = fragment;
        this.value = sheetHeight;
        this.item = null;
        this.callback = null;
    }

    /** Mode 28, off the main thread: the search helper's suggestion entries, fetched for its version value. */
    public CallbackTask(final PendingSearchHelper helper, final int version, final int mode) {
        this.mode = mode;
        this.owner = helper;
        this.value = version;
        this.item = null;
        this.callback = null;
    }

    /** The diff result's receiver (ActionHandlerHost kind 12). */
    public Object receiver;
    /** Mode 18: the fetched entries by family name. */
    public Object results;

    /** Mode 13: the host's entries, loaded through the dao once the database is ready. */
    public CallbackTask(final ActionHandlerHost host, final com.lanravik.adapter.databse.LauncherDatabase db, final EntryDao dao, final boolean unused, final int mode) {
        this.mode = mode;
        this.owner = host;
        this.value = 0;
        this.item = null;
        this.callback = null;
        this.payload = dao;
    }

    /** Mode 18: every family's fetch is done; the host's list gets the entries in family order. */
    public CallbackTask(final ActionHandlerHost host, final java.util.List families, final java.util.HashMap results, final int mode) {
        this.mode = mode;
        this.owner = host;
        this.value = 0;
        this.item = null;
        this.callback = null;
        this.payload = families;
        this.results = results;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        if (mode == 13 && this.owner instanceof ActionHandlerHost) {
            ((ActionHandlerHost) this.owner).applyItems(((EntryDao) this.payload).getAll());
            return;
        }
        if (mode == 18 && this.owner instanceof ActionHandlerHost) {
            ListHost list = (ListHost) ((ActionHandlerHost) this.owner).target;
            list.items.clear();
            for (Object family : (java.util.List) this.payload) {
                Object entry = ((java.util.HashMap) this.results).get(family);
                if (entry != null) {
                    list.items.add(entry);
                }
            }
            list.loaded = true;
            return;
        }
        if (this.owner instanceof DaoBase) {
            final CompletionCallback callback = this.callback;
            final TimeListener item = this.item;
            final DaoBase owner = (DaoBase) this.owner;
            // Mode 0 stores the row through the store's dao, and every other mode value, not only
            // 1, deletes it. The optional callback then runs on this same thread after either
            // change.
            switch (mode) {
                case 0: {
                    owner.dao.insert(item);
                    if (callback != null) {
                        callback.onDone();
                    }
                    break;
                }
                default: {
                    owner.dao.delete(item);
                    if (callback != null) {
                        callback.onDone();
                    }
                    break;
                }
            }
            return;
        }
        if (mode == 8 && this.owner instanceof NetworkSyncController) {
            NetworkSyncController controller = (NetworkSyncController) this.owner;
            synchronized (controller) {
                if (controller.pendingRetry == this) {
                    controller.pendingRetry = null;
                }
            }
            controller.startAttempt("retry_" + this.value);
            return;
        }
        if (mode == 3 && this.owner instanceof FutureUtil) {
            ((FutureUtil) this.owner).onFontFailed(this.value);
            return;
        }
        if (mode == 28 && this.owner instanceof PendingSearchHelper) {
            // The installed widgets, as kind 1 suggestions titled by their labels.
            PendingSearchHelper helper = (PendingSearchHelper) this.owner;
            android.content.pm.PackageManager pm = helper.context.getPackageManager();
            java.util.ArrayList entries = new java.util.ArrayList();
            java.util.HashMap<String, String> appLabels = new java.util.HashMap<>();
            for (android.appwidget.AppWidgetProviderInfo info
                    : android.appwidget.AppWidgetManager.getInstance(helper.context).getInstalledProviders()) {
                String pkg = info.provider.getPackageName();
                String app = appLabels.computeIfAbsent(pkg, com.lanravik.core.utils.AppUtils::getAppLabel);
                entries.add(new SearchSuggestion(1, pkg, info.provider.getClassName(), info.loadLabel(pm), app,
                        info.provider.flattenToString()));
            }
            java.util.ArrayList waiters;
            synchronized (helper) {
                helper.loading = false;
                // A reset since the fetch began (version moved on) drops this result.
                if (helper.version != this.value) {
                    return;
                }
                helper.entries = entries;
                helper.loaded = true;
                waiters = new java.util.ArrayList(helper.waiters);
                helper.waiters.clear();
            }
            for (Object waiter : waiters) {
                ((PendingLoad) waiter).deliver(entries);
                ((PendingLoad) waiter).release();
            }
            return;
        }
        if (mode == 24 && this.owner instanceof ThemePreviewFragment) {
            ThemePreviewFragment fragment = (ThemePreviewFragment) this.owner;
            Dialog2 dialog = fragment.mainSheet;
            if (this.value > 0 && dialog != null && dialog.isShowing()) {
                android.widget.FrameLayout sheet = (android.widget.FrameLayout) dialog.findViewById(com.lanravik.launcher.R.id.design_bottom_sheet);
                if (sheet != null) {
                    new SheetResizeTask(fragment, dialog, sheet, true).run();
                }
            }
            return;
        }
        if (mode == 16 && this.owner instanceof WidgetStackHandler) {
            // The count shows under the page's apps row, in the plural its hidden-apps row uses.
            MinimalSettingsFragment page = (MinimalSettingsFragment) ((WidgetStackHandler) this.owner).delegate;
            ((MinimalSettingsBinding) page.binding).appsToggle.setSubText(((FragmentHost) page.host).getContext2().getResources()
                    .getQuantityString(com.lanravik.launcher.R.plurals.apps_count, this.value, Integer.valueOf(this.value)), null);
            return;
        }
        if (mode == 22 && this.owner instanceof WallpaperCache) {
            WallpaperCache.buildThumbnail((WallpaperCache) this.owner, this.value);
            return;
        }
        if (mode == 26 && this.owner instanceof DeskWidgetPinner) {
            ((DeskWidgetPinner) this.owner).store.showPackageInfo(null, (String) this.payload);
            return;
        }
        if (mode == 25 && this.owner instanceof DeskView) {
            // Every cell the sort moved goes back to where it was before.
            DeskView desk = (DeskView) this.owner;
            ItemSnapshot now = desk.pagesView.buildLayoutState();
            java.util.ArrayList<DeskCell> restored = new java.util.ArrayList<>();
            java.util.ArrayList<ChangeOp> ops = new java.util.ArrayList<>();
            for (Object o : ((ItemSnapshot) this.payload).cells) {
                DeskCell before = (DeskCell) o;
                DeskCell current = before == null ? null : now.find(before.id);
                if (current != null && (current.x != before.x || current.y != before.y)) {
                    restored.add(before);
                    ops.add(ChangeOp.of(before));
                }
            }
            if (!ops.isEmpty()) {
                TaggedHolder2 plan = new TaggedHolder2(AppUiHelper.replaceItems(now, restored.toArray(new DeskCell[0])), 12, ops);
                desk.pagesView.applyChange(plan);
                desk.applyEdit(DeskEdit.forGrid(plan), null);
            }
            return;
        }
        if (this.owner instanceof RestoreMembershipDialog) {
            android.widget.TextView message = ((RestoreMembershipDialog) this.owner).messageView;
            message.setText(this.value);
            message.animate().alpha(1.0f).setDuration(180L).start();
            return;
        }
        if (mode == 15) {
            LockedAppsAddPage page = (LockedAppsAddPage) this.owner;
            if (this.value == page.updateCounter && page.sliderView != null && page.colorSet != null) {
                androidx.recyclerview.widget.RecyclerView list = ((LockedAppsAddBinding) page.binding).pickerList;
                boolean scrollable = page.colorSet.getItems().size() >= 2
                        && (list.canScrollVertically(1) || list.canScrollVertically(-1));
                page.setSliderEnabled(scrollable);
            }
            return;
        }
    }
}
