// IconLabelUtils' edit-app dialog (updateIconLabel through runAsync), moved out of it: another version's copy of the icon/label edit dialog around AdEditorController, whose twin in this version is IconEditHelper.createEditIconLabelDialog/requestIconLabelEdit (same layout, same steps, native-ad card included); its two callers (Dispatcher's edit-app action, ContainerFragment.attachContent) now call that twin, so nothing builds this copy and it stays out of the build (left-out.txt).
package unnamed;

final class IconLabelUtilsEditDialogCopy {
    /**
     * Stores the new name and subtitle on item, then copies them to every workspace model entry
     * and live view that has the same itemId and componentName, and finally reloads the icon.
     */
    public static void updateIconLabel(WindowHost launcher, AppInfo item, String name, String subtitle) {
        if (item instanceof LauncherItemEntity) {
            LauncherItemEntity itemInfo = (LauncherItemEntity) item;
            itemInfo.displayLabel = name;
            itemInfo.customIconPath = subtitle;
        } else if (item instanceof LauncherAppItem) {
            LauncherAppItem labelInfo = (LauncherAppItem) item;
            labelInfo.customLabel = name;
            labelInfo.customSubtitle = subtitle;
        }
        // With no component key, the model and view sync is skipped. The icon reload below still
        // runs with the default key.
        String componentKey = item.getComponentString();
        if (!TextUtils.isEmpty(componentKey)) {
            long itemId = item.getId();
            WorkspaceManager dataModel = LauncherUtils2.getWorkspaceModel(launcher, "EditIconLabelHelper.syncWorkspaceMetaModelProjection",
                    true);
            if (dataModel != null) {
                for (int itemType : itemTypeIds) {
                    // The list for each type is copied before the loop, so a change to the index
                    // during the loop cannot break it.
                    final List<LauncherItemEntity> snapshot = new ArrayList<>(dataModel.deskIndex.itemsOfType(itemType));
                    for (LauncherItemEntity entry : snapshot) {
                        if (entry == null) {
                            continue;
                        }
                        String entryKey = entry.componentName;
                        if (entry.itemId == itemId && TextUtils.equals(entryKey, componentKey)) {
                            entry.displayLabel = name;
                            entry.customIconPath = subtitle;
                        }
                    }
                }
            }
            String appKey = item.getDataKey();
            if (!TextUtils.isEmpty(appKey)) {
                final List<DraggableItem> views =
                        ((LauncherHost) launcher).getWorkspace().getLauncherItemFactory().findItems(appKey);
                if (views != null && !views.isEmpty()) {
                    final List<DraggableItem> snapshot = new ArrayList<>(views);
                    for (DraggableItem current : snapshot) {
                        if (current == null) {
                            continue;
                        }
                        final LauncherItemEntity itemInfo = current.getMetaData();
                        if (itemInfo == null) {
                            continue;
                        }
                        final String metaKey = itemInfo.componentName;
                        if (itemInfo.itemId == itemId && TextUtils.equals(metaKey, componentKey)) {
                            itemInfo.displayLabel = name;
                            itemInfo.customIconPath = subtitle;
                            View view = current.getView();
                            if (view instanceof BadgeView) {
                                final BadgeView iconView = (BadgeView) view;
                                String displayName = itemInfo.getDisplayLabel();
                                // Element 1 of getCompoundDrawables is the top drawable, so the
                                // current icon is kept and only the text changes.
                                iconView.setBadgeIcon(iconView.getCompoundDrawables()[1], displayName);
                                runAsync(launcher, itemInfo, new MultiTaskAction(13, iconView, itemInfo));
                            }
                        }
                    }
                }
            }
        }
        IconPackManager sp = (IconPackManager) ((ServiceRegistry) SettingsRegistry.instance.services).get(IconPackManager.class);
        IconLoader iconRepository = PoolHolder2.POOL;
        String packageName = sp.getAppliedIconPackPkg(false);
        AppsResult iconSize = ((LauncherHost) launcher).getWorkspace().getAppsResult();
        int shapeId = sp.getThemedIcon(false);
        String componentName = item.getComponentString();
        if (TextUtils.isEmpty(componentName)) {
            componentName = ItemFactory.getComponentKey(40001);
        }
        String[] resourceKeys = iconRepository.getKeys(componentName);
        // With no resource keys the icon reload is skipped. The label changes above are already
        // applied.
        if (resourceKeys.length == 0) {
            return;
        }
        // Each call takes a new id from the shared counter and stores it as the latest one for
        // this component, replacing any earlier id.
        final long requestId = ((AtomicLong) iconRepository.requestCounter).incrementAndGet();
        ((ConcurrentHashMap) iconRepository.requestIds).put(componentName, requestId);
        Runnable loadTask = new DrawableLoadTask(iconRepository, packageName, item, iconSize, shapeId,
                componentName, resourceKeys, requestId);
        // On the main thread the load goes to the cached executor. On any other thread it runs
        // inline.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.executeCached(loadTask);
            return;
        }
        loadTask.run();
    }

    /**
     * An unknown category code shows the title given by titleOf(null).
     */
    public static void updateSourceLabel(AdEditorController holder) {
        if (holder.linkedItem == null) {
            return;
        }
        List<AppCategory> categories = (List<AppCategory>) holder.listeners;
        int sourceType = holder.linkedItem.category;
        AppCategory source = null;
        for (AppCategory item : categories) {
            if (item.categoryId == sourceType) {
                source = item;
                break;
            }
        }
        String sourceName = source != null ? AppCategory.titleOf(CoreApplication.instance, source)
                : AppCategory.titleOf(CoreApplication.instance, null);
        holder.textView.setText(sourceName + " \u25BE");
    }

    /**
     * Does nothing while the controller is dirty or has no linked item. When categories are not
     * loaded yet, it registers a PickerTask and returns.
     */
    public static void showIconPackPicker(Context context, AdEditorController holder, DialogPresenter callback) {
        if (holder.linkedItem == null || holder.dirty) {
            return;
        }

        if (holder.listeners.isEmpty()) {
            PickerTask task = new PickerTask(7, holder, context, callback, false);
            ((AppCategoryStore) ServiceLocator2.getService(AppCategoryStore.class, true))
                    .execute(new TaggedDelegate(25, task));
            return;
        }
        final DialogView dialog = new DialogView(context);
        final ArrayList<GestureItem> dialogItems = new ArrayList<>();
        final List<AppCategory> sourceItems = (List<AppCategory>) holder.listeners;
        for (AppCategory item : sourceItems) {
            final int checkedIconRes = item.categoryId == holder.linkedItem.category
                    ? R.drawable.ic_checked
                    : UiUtils.resolveLanguageCode(item);
            final GestureItem dialogItem = new GestureItem();
            dialogItem.title = AppCategory.titleOf(CoreApplication.instance, item);
            // A negative icon value leaves iconRes unset. The current category always gets the
            // check icon.
            if (checkedIconRes >= 0) {
                dialogItem.iconRes = checkedIconRes;
            }
            dialogItem.tintRes = R.color.dialog_item_tint_color;
            dialogItem.onClick = new ClickActionListener(holder, item, false, 29);
            dialogItems.add(dialogItem);
        }
        if (dialogItems.isEmpty()) {
            return;
        }
        dialog.addListItems(dialogItems);
        callback.show(dialog);
    }

    /**
     * Launcher entities are keyed by componentName and itemId, and app labels by packageName and
     * userId. Any other item opens the edit dialog directly.
     */
    public static void showEditIconDialog(WindowHost launcher, AppInfo item) {
        EditTarget target = new EditTarget();
        if (item instanceof LauncherItemEntity) {
            final LauncherItemEntity itemInfo = (LauncherItemEntity) item;
            target.kind = 1;
            target.entity = itemInfo;
            target.key = itemInfo.componentName;
            target.id = itemInfo.itemId;
        } else if (item instanceof LauncherAppItem) {
            final LauncherAppItem labelInfo = (LauncherAppItem) item;
            target.kind = 2;
            target.key = labelInfo.pkg;
            target.id = labelInfo.user;
        } else {
            target = null;
        }
        if (target == null) {
            final DialogView dialog = createEditIconDialog(launcher, item, new DialogPresenter((ComponentContext) launcher), null);
            ((LauncherHost) launcher).attachToLauncher(dialog);
            return;
        }
        ((LocalWindowManager) ((LauncherHost) launcher).getLauncherModel().windowManager)
                .addWindow(new WindowContainerChange(16, 4, 1,
                        new OverlayEvent(1, target)));
    }

    /**
     * Loads a native ad into nativeAdContainer only when the controller is not dirty, holds no ad
     * yet, and a loader is set. Returns true only when the ad is shown.
     */
    public static boolean loadNativeEditAd(Context context, AdEditorController ctx,
                                           FrameLayout nativeAdContainer, View iconLibButton,
                                           TextView promoView, List reservedSlotIds) {
        if (!ctx.dirty && ctx.nativeAd == null && nativeAdLoader != null) {
            final ParamProvider result = DefaultHolder.DEFAULT.takeNativeAd(
                    context, AdPlacement.NATIVE_EDIT_APP, AdCategory.EDIT_APP, reservedSlotIds);
            final NativeAd nativeAd = result == null ? null : result.ad;
            if (nativeAd != null) {
                try {
                    final View adView = LayoutInflater.from(context).inflate(
                            R.layout.native_ad_edit_app_card, nativeAdContainer, false);
                    if (adView instanceof NativeAdView) {
                        final NativeAdView nativeAdView = (NativeAdView) adView;
                        if (populateNativeAdView(nativeAd, nativeAdView)) {
                            ctx.nativeAd = nativeAd;
                            nativeAdContainer.removeAllViews();
                            nativeAdContainer.addView(nativeAdView, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            animateAdIn(iconLibButton, nativeAdContainer, promoView);
                            return true;
                        }
                    }
                    // The ad is destroyed here when the inflated view is not a NativeAdView or the
                    // ad has no headline. ctx owns the ad only after it is populated.
                    nativeAd.destroy();
                    return false;
                } catch (Exception e) {
                    // On an exception the ad is cleared from ctx only if it is this ad, and the
                    // promo and icon pack button go back to their state before the ad.
                    if (ctx.nativeAd == nativeAd) {
                        ctx.nativeAd = null;
                    }
                    nativeAd.destroy();
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.setAlpha(0f);
                    nativeAdContainer.setVisibility(View.INVISIBLE);
                    promoView.animate().cancel();
                    promoView.setAlpha(0f);
                    promoView.setVisibility(View.INVISIBLE);
                    iconLibButton.setAlpha(1f);
                    iconLibButton.setVisibility(View.VISIBLE);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Fills adView from ad. With no headline, or no headline TextView, it returns false, and no
     * asset views are set and nothing is registered.
     */
    public static boolean populateNativeAdView(NativeAd ad, NativeAdView adView) {
        View headline = adView.findViewById(R.id.ad_headline);
        if (headline instanceof TextView) {
            TextView headlineView = (TextView) headline;
            if (!TextUtils.isEmpty(ad.getHeadline())) {
                adView.setHeadlineView(headline);
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                headlineView.setText(ad.getHeadline());
                headlineView.setVisibility(View.VISIBLE);
                setTextOrHide(adView.getBodyView(), ad.getBody(), View.GONE);
                // A missing call to action or advertiser uses INVISIBLE and a missing body uses
                // GONE, so the card keeps its row layout.
                setTextOrHide(adView.getCallToActionView(), ad.getCallToAction(), View.INVISIBLE);
                setTextOrHide(adView.getAdvertiserView(), ad.getAdvertiser(), View.INVISIBLE);
                View iconView;
                if (ad.getIcon() != null && (iconView = adView.getIconView()) instanceof ImageView) {
                    ImageView imageView = (ImageView) iconView;
                    imageView.setImageDrawable(ad.getIcon().getDrawable());
                    imageView.setVisibility(View.VISIBLE);
                } else if (adView.getIconView() != null) {
                    adView.getIconView().setVisibility(View.GONE);
                }
                View starRatingView;
                if (ad.getStarRating() != null && (starRatingView = adView.getStarRatingView()) instanceof RatingBar) {
                    RatingBar ratingBar = (RatingBar) starRatingView;
                    ratingBar.setRating(ad.getStarRating().floatValue());
                    ratingBar.setVisibility(View.VISIBLE);
                } else if (adView.getStarRatingView() != null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                }
                // The ad is registered only after every asset view is bound and filled.
                adView.registerNativeAd(ad, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the edit dialog for item: name field, icon preview, recommended icons, and either a
     * promo card or a native ad area. The caller shows the dialog.
     */
    public static DialogView createEditIconDialog(WindowHost launcher, AppInfo item,
                                                  DialogPresenter iconSelectionCallback, Runnable callback) {
        BaseActivity context = (BaseActivity) launcher;
        DialogView dialog = new DialogView(context);
        dialog.setImeAvoidEnabled(true);

        // Clears the static selection state, so values from an earlier dialog are not picked up by
        // this one.
        IconPickerSession.pendingSource = null;
        IconPickerSession.pendingIcon = null;
        IconPickerSession.pendingImage = null;

        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_icon_label, null, false);
        final ImageView iconPreview = customView.findViewById(R.id.icon_preview);
        final EditText nameEdit = customView.findViewById(R.id.name_edit);
        TextView resetButton = customView.findViewById(R.id.reset_menu_button);
        TextView iconLibButton = customView.findViewById(R.id.icon_pack_button);
        TextView galleryButton = customView.findViewById(R.id.gallery_button);
        final TextView sourceTextView = customView.findViewById(R.id.category_button);
        final LinearLayout recommendSectionView = customView.findViewById(R.id.recommend_section);
        final LinearLayout recommendStatusRow = customView.findViewById(R.id.recommend_status_row);
        final ProgressBar recommendLoadingView = customView.findViewById(R.id.recommend_loading);
        final TextView recommendStatusText = customView.findViewById(R.id.recommend_status_text);
        final HorizontalScrollView recommendScroll = customView.findViewById(R.id.recommend_scroll);
        final LinearLayout recommendContainer = customView.findViewById(R.id.recommend_container);
        final FrameLayout nativeAdContainer = customView.findViewById(R.id.edit_app_ad_container);
        dialog.touchExcludedViews.add(recommendScroll);
        // While a finger is down or moving, the parent is told not to intercept, so horizontal
        // scrolling is not taken over by the dialog. Up or cancel releases that hold.
        recommendScroll.setOnTouchListener((v, event) -> {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the scroll view handle the touch as usual.
            return false;
        });
        final AdEditorController ctx = new AdEditorController(launcher, item, iconPreview,
                nameEdit, sourceTextView);
        nameEdit.setText(ctx.editedText);
        nameEdit.setSelection(ctx.editedText.length());
        nameEdit.setSelectAllOnFocus(true);
        nameEdit.setSingleLine(true);
        nameEdit.addTextChangedListener(new TextChangeWatcher(5, ctx));
        nameEdit.setOnEditorActionListener(new EditorActionListener(ctx, nameEdit));
        nameEdit.setOnFocusChangeListener(new FocusListener(2, ctx));
        runAsync(launcher, item, new StateHolder(ctx.state, 9, ctx, iconPreview, false));
        ctx.textView.setVisibility(View.GONE);
        ctx.textView.setOnClickListener(new ActionClickListener3(ctx, context, iconSelectionCallback, 5));
        loadIconPackInfo(item, new CallbackAdapter(0, ctx));
        resetButton.setOnClickListener(new ActionClickListener3(context, resetButton, ctx, 6));
        final boolean hideAd = FeatureFlagHelper.isFeatureEnabled(context, "edit_app_dialog");
        recommendSectionView.setVisibility(View.VISIBLE);
        recommendStatusRow.setVisibility(View.VISIBLE);
        recommendLoadingView.setVisibility(View.VISIBLE);
        recommendStatusText.setText(R.string.loading_recommended_icons);
        recommendScroll.setVisibility(View.GONE);
        recommendContainer.removeAllViews();
        ThreadUtils.executeCached(new IconPackTask2(recommendSectionView, recommendStatusRow,
                recommendLoadingView, recommendStatusText, recommendScroll, recommendContainer,
                item, context, ctx));
        if (hideAd) {
            nativeAdContainer.setVisibility(View.GONE);
            nativeAdContainer.removeAllViews();
        } else {
            nativeAdContainer.removeAllViews();
            nativeAdContainer.setVisibility(View.VISIBLE);
            final int panelContentInset = LauncherUtils.getDimensionPixelSize2(R.dimen.lib_panel_top_radius) * 2;
            int targetAvailableWidth = Math.max(0,
                    Resources.getSystem().getDisplayMetrics().widthPixels - panelContentInset);
            final int recommendRowHeight = LauncherUtils.dpToPxInt(28);
            final int sectionSpacing = LauncherUtils.dpToPxInt(6);
            final int recommendIconSize = recommendRowHeight;
            final int measuredAdCardHeight = ViewUtils.measureLayoutHeight(
                    context, R.layout.native_ad_edit_app_card, targetAvailableWidth);
            final int targetAdCardHeight = measuredAdCardHeight;
            // The reserved height is 10% more than the ad card plus one icon row and the spacing.
            // A 300 px card with 56 px and 12 px gives round(368 * 1.1) = 405.
            final int reservedNativeAdHeight = Math.round(
                    (targetAdCardHeight + recommendIconSize + sectionSpacing) * 1.1F);
            final ViewGroup.LayoutParams currentAdLayoutParams = nativeAdContainer.getLayoutParams();
            if (currentAdLayoutParams != null) {
                currentAdLayoutParams.height = reservedNativeAdHeight;
                nativeAdContainer.setLayoutParams(currentAdLayoutParams);
            } else {
                nativeAdContainer.setMinimumHeight(reservedNativeAdHeight);
            }
            // The minimum height is also set when layout params exist, so the reservation holds
            // either way.
            nativeAdContainer.setMinimumHeight(reservedNativeAdHeight);
            final LinearLayout nativeSurface = new LinearLayout(context);
            nativeSurface.setOrientation(LinearLayout.VERTICAL);
            nativeSurface.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final int headerRowHeight = LauncherUtils.dpToPxInt(28);
            final int promoTopGapPx = LauncherUtils.dpToPxInt(6);
            final FrameLayout promoHeaderRow = new FrameLayout(context);
            promoHeaderRow.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    headerRowHeight));
            final TextView moreIconPacksView = new TextView(context);
            moreIconPacksView.setBackgroundResource(R.drawable.bg_edit_source_button);
            moreIconPacksView.setGravity(Gravity.CENTER);
            moreIconPacksView.setMinWidth(LauncherUtils.dpToPxInt(92));
            final int headerActionPadding = LauncherUtils.dpToPxInt(12);
            moreIconPacksView.setPadding(headerActionPadding, 0, headerActionPadding, 0);
            moreIconPacksView.setText(R.string.more_icon_packs);
            moreIconPacksView.setTextColor(
                    ContextCompat.getColor(context, R.color.panel_title_color));
            moreIconPacksView.setTextSize(11f);
            moreIconPacksView.setVisibility(View.INVISIBLE);
            moreIconPacksView.setAlpha(0f);
            moreIconPacksView.setOnClickListener(new StoreLinkListener(context, 1));
            final FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.END | Gravity.CENTER_VERTICAL);
            promoHeaderRow.addView(moreIconPacksView, moreParams);
            nativeSurface.addView(promoHeaderRow);
            final FrameLayout promoHost = new FrameLayout(context);
            final LinearLayout.LayoutParams promoLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    1f);
            promoLayoutParams.topMargin = promoTopGapPx;
            promoHost.setLayoutParams(promoLayoutParams);
            nativeSurface.addView(promoHost);
            final View promoCard = LayoutInflater.from(context).inflate(
                    R.layout.edit_app_icon_pack_promo_card,
                    promoHost,
                    false);
            promoCard.setAlpha(1f);
            promoCard.setVisibility(View.VISIBLE);
            final TextView promoButton = promoCard.findViewById(R.id.icon_pack_promo_button);
            promoButton.setOnClickListener(new StoreLinkListener(context, 0));
            promoHost.addView(promoCard, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The placeholder stays invisible at alpha 0, and the promo card shows until an ad
            // fills the space.
            final View adCardPlaceholder = new FrameLayout(context);
            adCardPlaceholder.setAlpha(0f);
            adCardPlaceholder.setVisibility(View.INVISIBLE);
            promoHost.addView(adCardPlaceholder, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            nativeAdContainer.addView(nativeSurface);
            final SingletonMapHolder adLoader = nativeAdLoader;
            if (adLoader != null) {
                boolean canLoadAd;
                try {
                    // All ad conditions are checked again here, and any exception turns ads off
                    // for this dialog.
                    canLoadAd = nativeAdLoader != null
                            && AdPlacement.NATIVE_EDIT_APP.isEnabled()
                            && !FeatureFlagHelper.isFeatureEnabled(context, "edit_app_native_ad");
                    if (canLoadAd) {
                        final Context safeContext = context.getApplicationContext();
                        canLoadAd = GmsAvailabilityChecker.ensureInitialized(safeContext)
                                && AppController.getConsentInstance(safeContext).canShowAds();
                    }
                } catch (final Exception e) {
                    canLoadAd = false;
                }
                // The ad request starts only from the callback of loadIconPackInfo.
                if (canLoadAd) {
                    loadIconPackInfo(ctx.item,
                            new ContainerHolder(ctx, context, adCardPlaceholder,
                                    promoCard, moreIconPacksView, adLoader, 8, false));
                }
            }
        }
        iconLibButton.setOnClickListener(new ClickHandler4(context, launcher,
                item, ctx, iconSelectionCallback));
        galleryButton.setOnClickListener(new ActionClickListener3(ctx, launcher,
                iconSelectionCallback, 7));
        dialog.setHideCompleteCallback(new HoloGridController(ctx, callback, false, 16));
        dialog.setCancelFromOutSide(new TaggedDelegate(24, ctx));
        dialog.setCustomView(customView);
        return dialog;
    }

    /**
     * For an LauncherAppItem, or an item with no component key, the callback runs synchronously on the
     * calling thread. Other items go through DaoBase.post.
     */
    public static void loadIconPackInfo(AppInfo item, LabelCallback callback) {
        if (item instanceof LauncherAppItem) {
            callback.onLabelLoaded((LauncherAppItem) item);
            return;
        }
        String cacheKey = item.getComponentString();
        if (TextUtils.isEmpty(cacheKey)) {
            callback.onLabelLoaded(null);
            return;
        }
        AppLabelRepository repository =
                (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        long userId = item.getId();
        ObfuscatedHolder parentCallback = new ObfuscatedHolder(
                23, callback);
        DaoBase.post(new LabelLoadTask(repository, parentCallback, cacheKey,
                userId, 4));
    }

    public static void runAsync(WindowHost launcher, AppInfo item, ResultListener callback) {
        ExecutorHolder handler = ThreadUtils.mainHandler;
        HoloGridController task = new HoloGridController(25, false);
        task.holder = new TaggedAppAction(item, launcher, false, 3);
        task.data = new TaggedResultAction(3, callback);
        task.start();
    }

}
