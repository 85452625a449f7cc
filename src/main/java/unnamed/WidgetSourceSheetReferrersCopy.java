// The pieces of other classes that only serve WidgetSourceSheet (another version's widget-source sheet, itself left out of the build: its only builder is ExceptionFactoryModuleCopy, left out; `grep -rn "new WidgetSourceSheet(" src` finds nothing else), moved out of them verbatim. Each is reached only from the sheet: MultiTypeHelper kind 25 is built only by WidgetSourceSheet (and its onChildAttached is called by nobody: WidgetListAdapter.multiTypeHelper is never read, ViewAdapter.itemListener is never a MultiTypeHelper), ThemedSessionTask 4 / RecyclerListener 13 / ImageDoneCallback 8 only in that onChildAttached, AnimationHook 4 and AnimationRunnable(sheet, 0/1) only in WidgetSourceSheet, and AsyncFetchTask's non-zero kinds nowhere (its only builder, WidgetListAdapter, passes 0). They stay out of the build (left-out.txt).
package unnamed;

final class WidgetSourceSheetReferrersCopy {
    // MultiTypeHelper: onChildAttached/onChildDetached (ViewAttachListener dropped from its implements list; the class line was `public final class MultiTypeHelper implements CipherOperation, InsetsHandler, QueueFile.ElementReader, CallStreamListener, binding.ViewBinding, ViewHolderFactory, InstanceProvider, ViewAttachListener {`):
    @Override
    public void onChildAttached(View child, int index) {
        WidgetSourceSheet sheet = (WidgetSourceSheet) this.secondary;
        WidgetListAdapter adapter = (WidgetListAdapter) this.primary;
        Context context = (Context) sheet.stateHolder;
        WidgetAppEntry item = (WidgetAppEntry) ((ListItem) adapter.items.get(index)).data;
        LauncherActivityInfo info = item.activityInfo;
        ArrayList widgets = item.widgetEntries;
        // Items without activity info show their own icon and label, but requestSeq still
        // advances.
        if (info == null) {
            sheet.stateName = "extra-" + item.sortLabel;
            sheet.scrollState++;
            ((ImageView) sheet.binding.icon).setImageDrawable(item.icon);
            ((TextView) sheet.binding.label).setText(item.sortLabel);
        } else {
            AppKey attr = new AppKey(info);
            String key = "widgetDetail-".concat(attr.toKeyString());
            sheet.stateName = key;
            // The icon is cleared and then loaded in the background; the load is handed this key
            // and sequence number.
            int requestCode = ++sheet.scrollState;
            ((ImageView) sheet.binding.icon).setImageDrawable(null);
            kotlinx.coroutines.CoroutineDispatcher pool = kotlinx.coroutines.Dispatchers.getDefault();
            HoloGridController loadTask = new HoloGridController(25, false);
            loadTask.holder = new ThemedSessionTask(sheet, new ActivityInfoWrapper(info), key, 4);
            loadTask.data = new ImageDoneCallback(requestCode, 8, sheet, key);
            loadTask.start();
            ((TextView) sheet.binding.label).setText(item.activityInfo.getLabel());
        }
        sheet.mode = 1;
        LauncherThemeFactory animator = sheet.animationHelper;
        View labelContainer = (LinearLayout) sheet.binding.widgetListContainer;
        animator.getClass();
        labelContainer.animate().scaleX(0.95f).scaleY(0.95f).translationY(-labelContainer.getHeight() * 0.05f).setDuration(300).start();
        ((View) sheet.binding.detailCover).setVisibility(View.VISIBLE);
        FadeAnimations.createColorAnimator((View) sheet.binding.detailCover, 0, context.getColor(R.color.common_cover), 250, null).start();
        LauncherThemeFactory animator2 = sheet.animationHelper;
        View appCategories = (LinearLayout) sheet.binding.widgetDetailsContainer;
        int n = sheet.sheetHeight;
        animator2.getClass();
        appCategories.setTranslationY((float) n);
        LauncherThemeFactory.slideInView(appCategories, 0, null);
        // The category list, snap helper and marker view are set up only on the first attach.
        if (((RecyclerView) sheet.binding.widgetPreviewList).getAdapter() == null) {
            WidgetListAdapter categoryAdapter = new WidgetListAdapter((WindowHost) sheet.contextHolder);
            ((RecyclerView) sheet.binding.widgetPreviewList).setAdapter(categoryAdapter);
            LinearLayoutManager catLayoutManager = new LinearLayoutManager(context, 0, false);
            ((RecyclerView) sheet.binding.widgetPreviewList).setLayoutManager(catLayoutManager);
            (sheet.widgetHost = new ScrollSnapHelper(1)).attachToRecyclerView((RecyclerView) sheet.binding.widgetPreviewList);
            (sheet.previewHelper = new SearchIndicatorView(context)).setMaxVisibleMarkers(Integer.MAX_VALUE);
            SearchIndicatorView markView = sheet.previewHelper;
            int colorGray = ((Context) sheet.stateHolder).getColor(R.color.black_50);
            int colorBlack = ((Context) sheet.stateHolder).getColor(R.color.black_80);
            markView.activeDotColor = colorGray;
            markView.dimDotColor = colorBlack;
            markView.invalidate();
            ((FrameLayout) sheet.binding.indicatorHost).addView(sheet.previewHelper);
            ((RecyclerView) sheet.binding.widgetPreviewList).addOnScrollListener(new RecyclerListener(13, sheet));
        }
        WidgetListAdapter categoryAdapter2 = (WidgetListAdapter) ((RecyclerView) sheet.binding.widgetPreviewList).getAdapter();
        // The old list is cleared either way. Widgets are listed as type 4; with no widgets,
        // shortcuts are listed as type 3.
        if (!widgets.isEmpty()) {
            ArrayList data2 = categoryAdapter2.items;
            data2.clear();
            for (int i2 = 0; i2 < widgets.size(); i2++) {
                ListItem item3 = new ListItem();
                item3.viewType = 4;
                item3.data = widgets.get(i2);
                data2.add(item3);
            }
        } else {
            ArrayList categories = item.shortcutEntries;
            ArrayList data = categoryAdapter2.items;
            data.clear();
            for (int i = 0; i < categories.size(); i++) {
                ListItem item2 = new ListItem();
                item2.viewType = 3;
                item2.data = categories.get(i);
                data.add(item2);
            }
        }
        categoryAdapter2.notifyDataSetChanged();
        ((RecyclerView) sheet.binding.widgetPreviewList).scrollToPosition(0);
        // After every refill, the markers are reset to the first position and the new item count.
        sheet.previewHelper.setSelectedIndex(0);
        sheet.previewHelper.setCount(categoryAdapter2.items.size());
        ((MaterialButton) sheet.binding.addWidgetButton).setOnClickListener(new ClickAction(17, sheet, categoryAdapter2));
    }

    @Override
    public void onChildDetached(View child, int index) {
    }

    // ThemedSessionTask.run's switch, case 4:
         case 4:
            return PoolHolder2.POOL.loadInternal(0, null, (ActivityInfoWrapper)this.callback, null, ((BaseLauncherActivity)((WidgetSourceSheet)this.source).contextHolder).getWorkspace().getAppsResult(), appQuery.getThemedIcon(false), null, this.tag);

    // RecyclerListener.onScrollStateChanged, case 13:
            case 13: {
                // The same for a WidgetSourceSheet's preview list and its dots.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                WidgetSourceSheet sheet = (WidgetSourceSheet) this.target;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (sheet.previewHelper == null || layoutManager == null) {
                    return;
                }
                View snapView = sheet.widgetHost != null ? sheet.widgetHost.findSnapView(layoutManager) : null;
                int position = snapView != null ? layoutManager.getPosition(snapView) : firstVisiblePosition(recyclerView);
                if (position != RecyclerView.NO_POSITION) {
                    sheet.previewHelper.setSelectedIndex(position);
                }
                return;
            }

    // AnimationHook.onAnimationEnd, case 4:
            case 4: {
                WidgetSourceSheet sheet = (WidgetSourceSheet) target;
                if (sheet.binding != null) {
                    ((View) sheet.binding.detailCover).setVisibility(View.GONE);
                }
                return;
            }

    // AsyncFetchTask's default case (the owner's `case 0:` now also carries `default:`; its line was `            case 0: {`):
            default: {
                IconPackManager settings = (IconPackManager) ((ServiceContainer) AppComponents.components.serviceContainer).getService(IconPackManager.class);
                IconLoader loader = PoolHolder2.POOL;
                AppsResult spec = ((BaseLauncherActivity) ((WidgetSourceSheet) source).host).getWorkspace().getAppsResult();
                int themedIcon = settings.getThemedIcon(false);
                return loader.loadInternal(0, null, (AppInfo) this.callback, null, spec, themedIcon, null, this.tag);
            }

    // ImageDoneCallback, case 8:
            case 8: {
                // The details header of a WidgetSourceSheet: still the same app (key) and load.
                WidgetSourceSheet sheet = (WidgetSourceSheet) owner;
                if (sheet.scrollState == generation && TextUtils.equals(sheet.stateName, key)) {
                    ((ImageView) sheet.binding.icon).setImageDrawable((Drawable) state);
                }
                return;
            }

    // AnimationRunnable: the (WidgetSourceSheet, int) constructor and run() (`Runnable` dropped from its implements list; the class line began `public final class AnimationRunnable implements Runnable, CompletionListener,`):
    public AnimationRunnable(WidgetSourceSheet widgetSourceSheet, int i) {
        this.kind = i;
        this.target = widgetSourceSheet;
    }

    /**
     * As a Runnable on a WidgetSourceSheet: kind 0 (onHide) collects the items and animates the
     * container's progress from 0 to 1. Any other kind (onOpen, once laid out) brings the container
     * to page 1 and slides the sheet's list in from the sheet height, as dismissSheet slides it out.
     */
    @Override
    public final void run() {
        WidgetSourceSheet widgetSourceSheet = (WidgetSourceSheet) this.target;
        switch (this.kind) {
            case 0:
                widgetSourceSheet.collectItems();
                widgetSourceSheet.attachedView.animateProgress(0.0f, 1.0f, null);
                return;
            default:
                widgetSourceSheet.attachedView.snapToPage(1, 320);
                View list = (LinearLayout) widgetSourceSheet.binding.widgetListContainer;
                list.setTranslationY(widgetSourceSheet.sheetHeight);
                LauncherThemeFactory.slideInView(list, 0, null);
                return;
        }
    }
}
