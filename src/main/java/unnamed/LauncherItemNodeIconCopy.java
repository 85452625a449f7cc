// LauncherItemNode.createFolderDrawable/loadIcon(Context, CalendarConfig)/bindIcon, moved out of it: another version's home-preview icon rendering (reads CalendarConfig, WorkspaceModel.buildFolderShapeKey, TypedHolder2.isCurrentState, PoolHolder2.POOL.loadIcon(String, LauncherItemEntity, ColorScheme, int), which this version lacks); they call only each other and LayoutSnapshotApplyAllCopy (already out) calls bindIcon (`grep -rn "createFolderDrawable\|\.bindIcon(" src` -> only these), while the live code uses only LauncherItemNode's statics and clearCache (this version's model is AgendaItem), so they stay out of the build (left-out.txt).
package unnamed;

final class LauncherItemNodeIconCopy {
    public final ShapedIconDrawable createFolderDrawable(
            Context context,
            CalendarConfig screenConfig) {
        if (!isFolderType(type)) {
            return null;
        }

        String title =
                WorkspaceModel.buildFolderShapeKey(
                        screenConfig.folderShapeKey,
                        screenConfig.folderStyleKey,
                        screenConfig.folderIconKey,
                        screenConfig.folderScaleKey);

        if (cachedFolderDrawable != null
                && cachedLayoutKey == screenConfig.iconSize
                && cachedStyleKey == screenConfig.themeColor
                && TextUtils.equals(cachedIconKey, screenConfig.iconPack)
                && TextUtils.equals(cachedBadgeKey, screenConfig.iconShape)
                && TextUtils.equals(cachedTitle, title)
                && TextUtils.equals(cachedExtraKey, screenConfig.optionsKey())
                && cachedGridWidth == screenConfig.gridColumns
                && cachedGridHeight == screenConfig.gridRows) {
            return cachedFolderDrawable;
        }

        ArrayList previews = new ArrayList();
        int gridWidth = Math.max(1, screenConfig.gridColumns);
        int gridHeight = Math.max(1, screenConfig.gridRows);
        int capacity = Math.max(1, gridWidth * gridHeight);

        for (int i = 0; i < Math.min(capacity, children.size()); i++) {
            LauncherItemNode child = (LauncherItemNode) children.get(i);
            ShapedIconDrawable previewIcon = child.loadIcon(context, screenConfig);

            if (previewIcon == null) {
                ShapedIconDrawable generatedFallback =
                        new ShapedIconDrawable(
                                new ColorDrawable(0),
                                new ColorDrawable(child.color),
                                screenConfig.iconSize,
                                null,
                                false,
                                false);

                String baseShape = screenConfig.iconShape;
                ShapeCorners inheritedOptions = screenConfig.shapeOptions;
                if (ShapedIconDrawable.sShapeManager == null) {
                    ShapedIconDrawable.sShapeManager =
                            new IconShapeRegistry();
                }
                generatedFallback.setShape(
                        LauncherUtils2.normalizeShapeType(baseShape), inheritedOptions);
                generatedFallback.setBackgroundColor(0);
                generatedFallback.setTint(
                        new ColorScheme(screenConfig.themeColor));
                previewIcon = generatedFallback;
            }
            previews.add(previewIcon);
        }

        Drawable foregroundDrawable;
        if (previews.isEmpty()) {
            foregroundDrawable = new ColorDrawable(0);
        } else {
            GridDrawable gridDrawable =
                    new GridDrawable(
                            previews,
                            gridWidth,
                            gridHeight,
                            2f / 74f,
                            2f / 14f,
                            2f / 3f);
            foregroundDrawable = gridDrawable;
        }

        ColorDrawable backgroundDrawable =
                new ColorDrawable(
                        context.getColor(R.color.common_folder_background));

        ShapedIconDrawable cachedFolderIcon =
                new ShapedIconDrawable(
                        backgroundDrawable,
                        foregroundDrawable,
                        0,
                        null,
                        false,
                        false);

        String shapeKey = title;
        ShapeCorners inheritedOptions = null;
        if (ShapedIconDrawable.sShapeManager == null) {
            ShapedIconDrawable.sShapeManager =
                    new IconShapeRegistry();
        }
        cachedFolderIcon.setShape(
                shapeKey,
                inheritedOptions);
        cachedFolderIcon.setBackgroundColor(0);
        cachedFolderIcon.setTint(
                new ColorScheme(screenConfig.themeColor));

        cachedLayoutKey = screenConfig.iconSize;
        cachedStyleKey = screenConfig.themeColor;
        cachedIconKey = screenConfig.iconPack;
        cachedBadgeKey = screenConfig.iconShape;
        cachedTitle = title;
        cachedExtraKey = screenConfig.optionsKey();
        cachedGridWidth = screenConfig.gridColumns;
        cachedGridHeight = screenConfig.gridRows;
        cachedFolderDrawable = cachedFolderIcon;
        return cachedFolderIcon;
    }

    public final ShapedIconDrawable loadIcon(
            Context context,
            CalendarConfig screenConfig) {
        // Entity-backed nodes may reuse the drawable cached by bindIcon().
        if (item != null) {
            synchronized (this) {
                if (cachedDrawable != null
                        && cachedSizeKey == screenConfig.iconSize
                        && cachedShapeKey == screenConfig.themeColor
                        && TextUtils.equals(cachedLabelKey, screenConfig.iconPack)
                        && TextUtils.equals(cachedSubtitleKey, screenConfig.iconShape)
                        && TextUtils.equals(cachedOptionsKey, screenConfig.optionsKey())) {
                    return cachedDrawable;
                }
            }
        }

        if (icons == null) {
            return null;
        }
        return icons.createDrawable(context, screenConfig);
    }

    public final void bindIcon(
            ByteStreamRegistry update,
            TypedHolder2 holder) {
        if (!holder.isCurrentState()) {
            return;
        }

        // Only resolve icons for entities that correspond to a concrete launcher item.
        if (item != null) {
            synchronized (this) {
                if (cachedDrawable != null
                        && cachedSizeKey == update.iconSize
                        && cachedShapeKey == update.themeColor
                        && TextUtils.equals(cachedLabelKey, (String) update.iconPack)
                        && TextUtils.equals(cachedSubtitleKey, (String) update.iconShape)
                        && TextUtils.equals(cachedOptionsKey, (String) update.optionsKey)) {
                    return;
                }
            }

            ShapedIconDrawable shapedIconDrawable = null;
            try {
                shapedIconDrawable =
                        PoolHolder2.POOL.loadIcon(
                                (String) update.iconPack,
                                item,
                                new ColorScheme(update.themeColor),
                                update.iconSize);
            } catch (RuntimeException | LinkageError ignored) {
                // Leave the drawable unset when loading fails.
                shapedIconDrawable = null;
            }

            if (shapedIconDrawable != null && holder.isCurrentState()) {
                boolean isPawn = TextUtils.isEmpty((String) update.iconPack)
                        || !TextUtils.equals(
                        shapedIconDrawable.shapeName, "unset");
                if (isPawn) {
                    String baseShape = (String) update.iconShape;
                    ShapeCorners inheritedOptions = (ShapeCorners) update.shapeOptions;
                    if (ShapedIconDrawable.sShapeManager == null) {
                        ShapedIconDrawable.sShapeManager =
                                new IconShapeRegistry();
                    }
                    shapedIconDrawable.setShape(
                            LauncherUtils2.normalizeShapeType(baseShape),
                            inheritedOptions);
                }

                synchronized (this) {
                    if (!holder.isCurrentState()) {
                        return;
                    }

                    cachedSizeKey = update.iconSize;
                    cachedShapeKey = update.themeColor;
                    cachedLabelKey = (String) update.iconPack;
                    cachedSubtitleKey = (String) update.iconShape;
                    cachedOptionsKey = (String) update.optionsKey;
                    cachedDrawable = shapedIconDrawable;
                }
            }
        }

        for (Object child : children) {
            if (!holder.isCurrentState()) break;
            ((LauncherItemNode) child).bindIcon(update, holder);
        }
    }
}
