// Kind (viewType) 2 of MixedRowAdapter, moved out of it: its FeaturedThemesPanel constructor and the case-2 blocks of getItemCount, getItemId, getItemViewType, onBindViewHolder, onCreateViewHolder and onViewRecycled (in that order): another version's featured-themes list (rows of ThemeRow through FeaturedThemesController.rows/applyRowInsets/presetFor/roundedBackground/applyItem/isReady/surfaceColor, ThemeCardHolder/NativeAdRowHolder rows and ClickRouter card clicks; FeaturedThemesController, ~50 members, is absent). This version's FeaturedThemesPanel shows its themes through FeaturedThemeAdapter(this) instead; `grep -rn "new MixedRowAdapter(" src --include=*.java --include=*.kt` -> TerminalPanel (List) and TaskRunnable6 (GestureMenuAdapter) only, so nothing builds this kind and it stays out of the build (left-out.txt).
package unnamed;

final class MixedRowAdapterKind2 {
    /**
     * Featured-themes mode: the row count, ids and view types all come from the host's rows, not
     * from items. The host is the featured-themes panel (FeaturedThemeAdapter's host); the
     * branches below still name it by another version's name, FeaturedThemesController.
     */
    public MixedRowAdapter(final FeaturedThemesPanel host) {
        super();
        this.viewType = 2;
        this.host = host;
        this.items = new HashSet<>();
        // Ids come from getItemId, which reads the controller's rows. The set only collects the ad
        // holders created in onCreateViewHolder.
        this.setHasStableIds(true);
    }

            case 2: {
                return ((FeaturedThemesController) this.host).rows.size();
            }
            case 2: {
                long id;
                final ArrayList rows = ((FeaturedThemesController) this.host).rows;
                // Positions outside the rows get -1, which is RecyclerView's "no id" value.
                if (n < 0 || n >= rows.size()) {
                    id = -1L;
                }
                else {
                    final FeaturedTheme theme = ((ThemeRow) rows.get(n)).theme;
                    // Every row without a theme shares this one fixed id. Rows with a theme use
                    // the theme id, so stable ids hold only while those ids are unique among the
                    // rows.
                    if (theme == null) {
                        id = -2180770343L;
                    }
                    else {
                        id = theme.themeId;
                    }
                }
                return id;
            }
            case 2: {
                final ArrayList rows = ((FeaturedThemesController) this.host).rows;
                int type = 1;
                // Out-of-range positions report type 1, so they get a theme card holder rather
                // than an ad holder.
                if (n >= 0 && n < rows.size()) {
                    type = ((ThemeRow) rows.get(n)).type;
                }
                return type;
            }
            case 2: {
                final ArrayList rows = ((FeaturedThemesController) this.host).rows;
                // Stale or out-of-range positions bind nothing, because the rows may have changed
                // since the holder was laid out.
                if (n < 0 || n >= rows.size()) {
                    return;
                }
                final ThemeRow themeRow = (ThemeRow) rows.get(n);
                // The last row gets different insets from applyRowInsets.
                final boolean isLast = n == rows.size() - 1;
                if (baseViewHolder instanceof NativeAdRowHolder) {
                    final NativeAdRowHolder nativeAdRowHolder = (NativeAdRowHolder) baseViewHolder;
                    final ViewGroup adContainer = nativeAdRowHolder.adContainer;
                    final View rowView = nativeAdRowHolder.itemView;
                    rowView.setTag("native_featured_theme_carousel");
                    final FeaturedThemesController controller = nativeAdRowHolder.controller;
                    FeaturedThemesController.applyRowInsets(controller, rowView, isLast);
                    final View sponsoredBadge = nativeAdRowHolder.sponsoredBadge;
                    sponsoredBadge.setContentDescription(controller.getString(R.string.sponsored));
                    // Any click listener left from an earlier bind is removed from the sponsored
                    // badge.
                    sponsoredBadge.setOnClickListener(null);
                    // A holder that already shows an ad keeps it on rebind. Only an empty holder
                    // requests a new one.
                    if (nativeAdRowHolder.hasLoadedAd()) {
                        return;
                    }
                    // Any earlier slot is cleared and destroyed before a new one is made, so a
                    // holder never owns more than one slot.
                    adContainer.removeAllViews();
                    final DnaNativeAdSlot oldSlot = nativeAdRowHolder.adSlot;
                    if (oldSlot != null) {
                        oldSlot.releaseAd();
                        nativeAdRowHolder.adSlot = null;
                    }
                    final Context context = controller.getContext();
                    final DnaNativeAdSlot nativeAdSlot = new DnaNativeAdSlot(context);
                    // The slot is kept alive across detach so scrolling a loaded ad off screen and
                    // back does not reload it. The holder owns its lifetime: it is destroyed only
                    // on reload below or in onViewRecycled.
                    nativeAdSlot.setDestroyOnDetach(false);
                    if (nativeAdSlot.showNativeAd(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL, AdCategory.FEATURED_THEMES, R.layout.native_ad_featured_theme_carousel)) {
                        nativeAdRowHolder.adSlot = nativeAdSlot;
                        adContainer.addView(nativeAdSlot, new FrameLayout.LayoutParams(-1, -1));
                    }
                    else {
                        nativeAdSlot.releaseAd();
                        final ViewBinding binding = controller.binding;
                        if (binding != null) {
                            ((FeaturedThemesBinding) binding).featuredCarouselRecycler.post(new ControllerTask(controller, 0));
                        }
                    }
                }
                else if (baseViewHolder instanceof ThemeCardHolder) {
                    final FeaturedTheme theme = themeRow.theme;
                    // A row without a theme binds nothing into a card holder.
                    if (theme != null) {
                        final int themeId = theme.themeId;
                        final ThemeCardHolder themeCardHolder = (ThemeCardHolder) baseViewHolder;
                        final View rowView = themeCardHolder.itemView;
                        rowView.setTag(Integer.valueOf(themeId));
                        final FeaturedThemesController controller = themeCardHolder.controller;
                        final SparseArray typefaces = controller.typefaces;
                        FeaturedThemesController.applyRowInsets(controller, rowView, isLast);
                        final MaterialCardView card = themeCardHolder.card;
                        card.setContentDescription(controller.getString(theme.titleRes));
                        card.setClickable(true);
                        card.setFocusable(true);
                        final ViewGroup previewContainer = themeCardHolder.previewContainer;
                        // The preview area is emptied on every bind so a recycled card never
                        // stacks an old preview under the new one.
                        previewContainer.removeAllViews();
                        final ThemeStyle themeStyle = (ThemeStyle) controller.styles.get(themeId);
                        // The live preview is built only once the theme's style is ready and its
                        // typeface is cached. Otherwise a spinner placeholder is shown, and the
                        // click router is given 0 instead of 1.
                        if (themeStyle != null && themeStyle.isReady() && typefaces.get(themeId) != null) {
                            final Context context = controller.getContext();
                            final ImageOptions options = ImageOptions.from(controller.getContext(), ThemePreviewRenderer.load(FeaturedThemesController.presetFor(themeId)));
                            options.title = controller.labelFor(theme);
                            options.previewMode = true;
                            options.interactive = false;
                            options.listener = null;
                            options.setSubtitle("");
                            // Only theme 0 uses icon style 1. Themes 0 and 1 also get their own
                            // shapes and corner styles, and theme 3 drops the preview padding.
                            options.setIconStyle(themeId == 0 ? 1 : 0);
                            if (themeId == 0) {
                                options.setIconShape("squircle");
                                options.cornerStyle = 1;
                            }
                            else if (themeId == 1) {
                                options.setIconShape("rounded_square");
                                options.roundedCorners = true;
                                options.cornerStyle = 0;
                            }
                            if (themeId == 3) {
                                options.padding = 0;
                            }
                            final SearchShellView shellView = new SearchShellView(context, options);
                            shellView.setCalendarData(themeStyle.config.serialize(), themeStyle.version);
                            final Typeface typeface = (Typeface) typefaces.get(themeId);
                            shellView.setTypefaceOverride(typeface == null ? Typeface.DEFAULT : typeface);
                            previewContainer.addView(shellView, new FrameLayout.LayoutParams(-1, -1));
                            card.setOnClickListener(new ClickRouter(themeCardHolder, theme, 1));
                        }
                        else {
                            final Context context = controller.getContext();
                            final FrameLayout frameLayout = new FrameLayout(context);
                            // The placeholder and spinner are hidden from accessibility
                            // (IMPORTANT_FOR_ACCESSIBILITY_NO), so the card's content description
                            // is what gets announced.
                            frameLayout.setImportantForAccessibility(2);
                            frameLayout.setClickable(false);
                            frameLayout.setFocusable(false);
                            frameLayout.setBackground(FeaturedThemesController.roundedBackground(ColorTools.blend(controller.surfaceColor, 0.08f, controller.onSurfaceColor), 19.0f));
                            final Context progressContext = controller.getContext();
                            final ProgressBar progressBar = new ProgressBar(progressContext, null, android.R.attr.progressBarStyleSmall);
                            progressBar.setIndeterminate(true);
                            progressBar.setImportantForAccessibility(2);
                            final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
                            if (indeterminateDrawable != null) {
                                indeterminateDrawable.setTint(ColorTools.blend(controller.onSurfaceColor, 0.18f, controller.accentColor));
                            }
                            // The spinner is a 28dp square centred in the placeholder (gravity 17
                            // is CENTER).
                            final int progressSize = DisplayUtils.dipToPx(28.0f);
                            final FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(progressSize, progressSize);
                            progressParams.gravity = 17;
                            frameLayout.addView(progressBar, progressParams);
                            previewContainer.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                            card.setOnClickListener(new ClickRouter(themeCardHolder, theme, 0));
                        }
                    }
                }
                return;
            }
            case 2: {
                final FeaturedThemesController featuredThemesController = (FeaturedThemesController) this.host;
                final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.featured_theme_row, viewGroup, false);
                BaseViewHolder baseViewHolder;
                // Row type 2 becomes an ad holder and is remembered in the items set. All other
                // types get a theme card. Both inflate the same row layout.
                if (n == 2) {
                    baseViewHolder = new NativeAdRowHolder(featuredThemesController, inflate);
                    ((HashSet) this.items).add(baseViewHolder);
                }
                else {
                    baseViewHolder = new ThemeCardHolder(featuredThemesController, inflate);
                }
                return baseViewHolder;
            }
            case 2: {
                // Because slots are created with destroy-on-detach off, recycling is where an ad
                // row's slot is released. The field is nulled so a later bind does not destroy it
                // a second time.
                if (viewHolder instanceof NativeAdRowHolder) {
                    final NativeAdRowHolder nativeAdRowHolder = (NativeAdRowHolder) viewHolder;
                    final DnaNativeAdSlot adSlot = nativeAdRowHolder.adSlot;
                    if (adSlot != null) {
                        adSlot.releaseAd();
                        nativeAdRowHolder.adSlot = null;
                    }
                }
                return;
            }
}
