// Kind 1 of AppDrawerTask with its (GridHolder, ...) constructor, moved out of it: another version's grid carousel fill (reads GridLayoutView, an ItemClickListener(11, view, entry) and ScrollableCarouselView.addGridChild, which this version lacks); the only builder (IndexedTaskRunnable) uses the kind-0 CurrentThemePage constructor; nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class AppDrawerTaskKind1 {
    public AppDrawerTask(GridHolder target, int index, boolean force, String tag, List items) {
        this.kind = 1;
        this.target = target;
        this.index = index;
        this.force = force;
        this.label = tag;
        this.payload = items;
    }


            case 1:
            //<editor-fold defaultstate="collapsed">
            {
                final GridHolder holder = (GridHolder) target;
                final GridLayoutView view = (GridLayoutView) holder.view;
                final int index = this.index;
                boolean force = this.force;
                String appId = (String) label;
                List<LauncherActivityInfo> infos = (List<LauncherActivityInfo>) payload;
                // Another set may have been posted since, or the view detached.
                if (view.isAttachedToWindow() && index == view.requestId &&
                        (force || !appId.equals(view.currentLabel)
                                || GridLayoutView.childCountOf(view) <= 0)) {
                    // The grid is rebuilt only when forced, when the label differs, or when it has
                    // no children. Recording the label lets a repeated request with the same label
                    // skip the rebuild.
                    view.currentLabel = appId;
                    final ScrollableCarouselView carouselView = view.getCarousel();
                    carouselView.removeAllViews();
                    final int modulus = view.getColumnCount();
                    final int count = infos.size();
                    // The row count is a ceiling division, floored at one row. For example, 7 apps
                    // in 4 columns give (7+3)/4 = 2 rows, and an empty list still gets 1 row. A
                    // column count of 0 would divide by zero.
                    carouselView.setGridSize(Math.max(1, (count + modulus - 1) / modulus), modulus);
                    ItemFilterConfig itemFilterConfig = (ItemFilterConfig) AppContainer.instance.get(ItemFilterConfig.class);
                    for (int i = 0; i < count; i++) {
                        LauncherActivityInfo info = infos.get(i);
                        LauncherAppItem itemEntry = new LauncherAppItem(info, itemFilterConfig);
                        ItemRowBinding itemBinding = ItemRowBinding.inflate(LayoutInflater.from(view.getContext()), carouselView);
                        View itemView = itemBinding.iconView;
                        DraggableLinearContainer linearContainer = itemBinding.rowView;
                        ItemRowHolder holder0 = new ItemRowHolder(itemBinding, view.callbacks);
                        linearContainer.dragItem = itemEntry;
                        // The icon is a square 4dp smaller than app_drawer_icon_size.
                        int iconSize = view.getResources().getDimensionPixelSize(R.dimen.app_drawer_icon_size) - AppUtils5.dipToPx(4.0F);
                        FontAwareTextView labelView = itemBinding.labelView;
                        ViewGroup.LayoutParams iconParams = itemView.getLayoutParams();
                        iconParams.width = iconSize;
                        iconParams.height = iconSize;
                        itemView.setLayoutParams(iconParams);
                        ViewGroup.LayoutParams containerParams = linearContainer.getLayoutParams();
                        // Margins are adjusted only when the params support them. Start and end
                        // are zeroed so the cell fills its column, and the 8dp top margin
                        // separates rows.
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
                        // The label wraps to at most two lines without ellipsis and is centred at
                        // the top, so long names show in full up to two lines.
                        labelView.setSingleLine(false);
                        labelView.setMinLines(1);
                        labelView.setMaxLines(2);
                        labelView.setEllipsize(null);
                        labelView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        // getDimension already returns pixels, which is why the size is applied
                        // with COMPLEX_UNIT_PX. Scaled units would convert it a second time.
                        float textSize = view.getResources().getDimension(R.dimen.app_drawer_label_size) - AppUtils5.dipToPx(1.0F);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        holder0.bind(itemEntry);
                        linearContainer.setOnClickListener(
                                new ItemClickListener(11, view, itemEntry));
                        // The cell position comes from the index. With 4 columns, item 6 lands at
                        // column 2, row 1.
                        MetricsValues column = MetricsValues.create(i % modulus, 1.0F, 1);
                        MetricsValues row = MetricsValues.create(i / modulus, 1.0F, 1);
                        carouselView.addGridChild(linearContainer, new GridLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, column, row));
                    }
                    // Scrolling happens only after every child has been added.
                    if (view.needsScroll) view.scrollTo(0);
                }
                break;
            }
            //</editor-fold>
}
