/*
 * Rewrites asset references in restored JSON records, and runs a layout pass that groups
 * dependency runs and settles widget sizes. The static helpers edit the given JSONObjects in
 * place: custom icon refs are staged or resolved to asset paths, and theme entries get their
 * wallpaper, thumbnail and custom font paths remapped. For layout, buildRuns gathers runs from the
 * layout's children, applies and resets them, and rebuilds chains through addConnectedChains and
 * addChain. measureWidgets and resolveMatchDimensions send sizes through setMeasure, which fills
 * the shared measureResult holder and calls the measurer. computeOffset reads the chains that
 * buildRuns last built.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConstraintSolver {
    /**
     * Cleared at the end of buildRuns once runs and chains have been rebuilt.
     */
    public boolean dirty;
    public boolean sizeChanged;
    /**
     * Filled by buildRuns: the layout's two root runs first, then widget, guideline, helper and
     * chain runs.
     */
    public ArrayList<ConstraintWidgetState> runs;
    /**
     * Groups of connected runs built by addChain; computeOffset takes the largest extent among
     * them.
     */
    public ArrayList<PathTimes> chains;
    /**
     * Cast to ConstraintWidgetContainer. Its runs seed the chain search, addChain never groups
     * them, and resolveMatchDimensions walks its children.
     */
    public Object container;
    /**
     * Cast to ConstraintWidgetContainer by buildRuns, which collects runs from its children and
     * never resets its own runs.
     */
    public Object layout;
    /**
     * Cast to Measurer in setMeasure and asked to measure each widget.
     */
    public Object measurer;
    /**
     * One MeasureHolder reused by every setMeasure call, so each call overwrites the previous
     * request and result.
     */
    public Object measureResult;

    /**
     * Sets each icon's customIconAssetRef and returns the number of non-empty refs that ended up
     * empty. Refs starting with "iconpack:" are kept as they are. Refs under
     * "assets/custom_icons/" are checked as images from the backup entry and staged. Other refs
     * are resolved on disk only when context.third is null. For refs "iconpack:a", a path outside
     * custom_icons, and "", the first is kept, the second is cleared and counted, and the third
     * stays empty without being counted, so the result is 1.
     */
    public static int remapCustomIconRefs(ArrayList<JSONObject> customIcons, TaggedHolder context) throws JSONException, BackupException {
        int missingCount;
        missingCount = 0;
        for (JSONObject customIcon : customIcons) {
            // Defaults to empty, so any ref that matches no branch is written back as "".
            String assetName = "";
            String originalRef = customIcon.optString("customIconAssetRef", "");
            TaggedHolder updatedContext = context;
            if (!TextUtils.isEmpty(originalRef)) {
                if (originalRef.startsWith("iconpack:")) {
                    assetName = originalRef;
                } else {
                    if (originalRef.startsWith("assets/custom_icons/")) {
                        updatedContext = context;
                        TaggedHolder sourceContext = context;
                        File sourceFile = sourceContext.backupEntryFile(originalRef);
                        // An invalid bundled asset aborts the whole remap with BackupException,
                        // and icons earlier in the list have already been rewritten.
                        if (!AssetUtils.isValidImage(sourceFile)) {
                            throw AssetUtils.newRestoreException("Invalid custom icon asset.");
                        }
                        // The staged name is "custom_icons/" plus the sanitized original ref, and
                        // the target file sits under the holder's first directory.
                        assetName = "custom_icons/".concat(AssetUtils.sanitizeAssetName(originalRef));
                        updatedContext.stageAsset(originalRef, sourceFile, new File(((File) sourceContext.first), assetName), true, "custom_icon", "");
                    } else {
                        // When context.third is set, plain paths are not looked up at all, so they
                        // are cleared and counted as missing.
                        if (context.third == null) {
                            TaggedHolder resolvedContext = context;
                            File resolvedFile = resolvedContext.resolveFile(originalRef);
                            updatedContext = resolvedContext;
                            // A resolved path is accepted only if it lies inside custom_icons, is
                            // a regular file and is a valid image.
                            if (resolvedContext.isWithinDirectory(resolvedFile, "custom_icons")) {
                                updatedContext = resolvedContext;
                                TaggedHolder pathContext = resolvedContext;
                                if (resolvedFile.isFile() && AssetUtils.isValidImage(resolvedFile)) {
                                    assetName = pathContext.toAssetPath(resolvedFile);
                                }
                            }
                        }
                    }
                }
            }
            // An empty original ref is not counted; only a ref that could not be mapped is.
            if (!TextUtils.isEmpty(originalRef) && TextUtils.isEmpty(assetName)) {
                missingCount++;
            }
            customIcon.put("customIconAssetRef", assetName);
            context = updatedContext;
        }
        return missingCount;
    }

    /**
     * For each theme entry, remaps the wallpaper and thumbnail refs through resolveThemeAsset,
     * using "wallpaper.png" and "thumbnail.png" as the fallback names. It then reparses configJson
     * and rewrites custom fonts. Only a font with font_type 2 is changed: its path is replaced
     * with the resolved path and its extension. When the original path is a key in the
     * context.fourth map, the size and SHA-256 of that entry's file are added too.
     */
    public static void remapThemeAssets(ArrayList<JSONObject> entries, TaggedHolder context) throws JSONException, BackupException {
        String result;
        JSONObject config;
        String customFontPath;
        String resolvedFontPath;
        for (JSONObject entry : entries) {
            // Reset for each entry. If configJson is present but empty, result stays "" and the
            // entry's configJson is written as "".
            result = "";
            String sourceThemeId = entry.optString("sourceThemeId", "");
            entry.put("wallpaperAssetRef", context.resolveThemeAsset(sourceThemeId, entry.optString("wallpaperAssetRef", ""), "wallpaper.png"));
            entry.put("thumbnailAssetRef", context.resolveThemeAsset(sourceThemeId, entry.optString("thumbnailAssetRef", ""), "thumbnail.png"));
            // The "{\"version\":1}" default applies only when the key is missing, so entries
            // without a config gain a minimal one.
            String configJson = entry.optString("configJson", "{\"version\":1}");
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    config = new JSONObject(configJson);
                } catch (JSONException e) {
                    // an unparseable config is kept as it is
                    config = null;
                    result = configJson;
                }
                if (config != null) {
                    JSONObject font = config.optJSONObject("font");
                    if (font != null && font.optInt("font_type", 0) == 2) {
                        customFontPath = font.optString("custom_font_path", "");
                        resolvedFontPath = context.resolveFontAsset(customFontPath);
                        font.put("custom_font_path", resolvedFontPath);
                        font.put("custom_font_ext", AssetUtils.getFileExtension(resolvedFontPath));
                        AssetEntry fontAsset;
                        if (TextUtils.isEmpty(customFontPath)) {
                            fontAsset = null;
                        } else {
                            // The size and hash lookup uses the original path, not the resolved
                            // one.
                            fontAsset = (AssetEntry) ((LinkedHashMap) context.fourth).get(customFontPath);
                        }
                        if (fontAsset != null) {
                            File fontFile = fontAsset.file;
                            font.put("custom_font_size", fontFile.length());
                            font.put("custom_font_sha256", AssetUtils.hashAsset(fontFile));
                        }
                    }
                    // The font object is part of config, so the edits above are included in this
                    // serialised string.
                    result = config.toString();
                }
            }
            entry.put("configJson", result);
        }
    }

    /** Adds the run of the given node, and every run reachable from it, to one group. */
    public void addChain(TaskNode source, int kind, ArrayList<PathTimes> pathChains, PathTimes current) {
        // Recursion stops at any run that already has a containerRef. This keeps cycles in the
        // dependency graph from looping and puts each run in only one group.
        ConstraintWidgetState run = source.owner;
        PathTimes existingGroup = run.containerRef;
        TaskNode end = run.endAnchor;
        TaskNode start = run.startAnchor;
        if (existingGroup == null) {
            ConstraintWidget root = (ConstraintWidgetContainer) container;
            // The root container's own runs are never grouped, so the walk does not spread through
            // the parent into unrelated runs.
            if (run != root.horizontalRun && run != root.verticalRun) {
                // Only the first call in a walk creates a group, and its first run becomes the
                // group's graph. Recursive calls pass the same group down, so every run they reach
                // joins it.
                if (current == null) {
                    current = new PathTimes();
                    current.graph = null;
                    current.tasks = new ArrayList<>();
                    current.graph = run;
                    pathChains.add(current);
                }
                run.containerRef = current;
                current.tasks.add(run);
                // The walk goes both ways: through TaskNode dependencies of both anchors, and
                // through the targets further down.
                for (TaskEdge dependency : start.dependencies) {
                    if (dependency instanceof TaskNode) {
                        addChain((TaskNode) dependency, kind, pathChains, current);
                    }
                }
                for (TaskEdge dependency : end.dependencies) {
                    if (dependency instanceof TaskNode) {
                        addChain((TaskNode) dependency, kind, pathChains, current);
                    }
                }
                // In the kind 1 pass, a barrier's baseline node is followed as well, both its
                // dependencies and its targets.
                if (kind == 1 && run instanceof BarrierState) {
                    for (TaskEdge dependency : ((BarrierState) run).baseline.dependencies) {
                        if (dependency instanceof TaskNode) {
                            addChain((TaskNode) dependency, kind, pathChains, current);
                        }
                    }
                }
                for (TaskNode target : start.targets) {
                    addChain(target, kind, pathChains, current);
                }
                for (TaskNode target : end.targets) {
                    addChain(target, kind, pathChains, current);
                }
                if (kind == 1 && run instanceof BarrierState) {
                    for (TaskNode target : ((BarrierState) run).baseline.targets) {
                        addChain(target, kind, pathChains, current);
                    }
                }
            }
        }
    }

    /**
     * Sets the match defaults for each child, then tries to settle its size right away. A percent
     * size below 1.0 on a behavior-3 side sets that default to 2. A positive ratio sets default 3
     * on the behavior-3 side. A default-1 side that lacks a target on either anchor falls back to
     * behavior 2. Widgets settled here are marked measured. Those left unmeasured, or holding only
     * a wrapValue, are finished later by resolveMatchDimensions.
     */
    public void measureWidgets(ConstraintWidgetContainer container) {
        ArrayList children = container.children;
        int[] containerBehaviors = container.dimensionBehaviors;
        for (ConstraintWidget widget : (ArrayList<ConstraintWidget>) children) {
            int[] behaviors = widget.dimensionBehaviors;
            ConstraintAnchor[] anchors = widget.anchors;
            ConstraintAnchor bottom = widget.bottomAnchor;
            ConstraintAnchor top = widget.topAnchor;
            ConstraintAnchor right = widget.rightAnchor;
            ConstraintAnchor left = widget.leftAnchor;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            // gone widgets need no measuring
            if (widget.visibility == 8) {
                widget.measured = true;
                continue;
            }
            float percentWidth = widget.matchPercentWidth;
            if (percentWidth < 1.0F && horizontal == 3) {
                widget.matchDefaultWidth = 2;
            }
            float percentHeight = widget.matchPercentHeight;
            if (percentHeight < 1.0F && vertical == 3) {
                widget.matchDefaultHeight = 2;
            }
            if (widget.dimensionRatio > 0.0F) {
                if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                    widget.matchDefaultWidth = 3;
                } else if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                    widget.matchDefaultHeight = 3;
                } else if (horizontal == 3 && vertical == 3) {
                    if (widget.matchDefaultWidth == 0) {
                        widget.matchDefaultWidth = 3;
                    }
                    if (widget.matchDefaultHeight == 0) {
                        widget.matchDefaultHeight = 3;
                    }
                }
            }
            if (horizontal == 3 && widget.matchDefaultWidth == 1 && (left.target == null || right.target == null)) {
                horizontal = 2;
            }
            if (vertical == 3 && widget.matchDefaultHeight == 1 && (top.target == null || bottom.target == null)) {
                vertical = 2;
            }
            // The run keeps the behavior after any fallback to 2, and the match default as its
            // resolution mode.
            ConstraintWidgetState horizontalRun = widget.horizontalRun;
            horizontalRun.dimensionBehavior = horizontal;
            int widthDefault = widget.matchDefaultWidth;
            horizontalRun.resolutionMode = widthDefault;
            ConstraintWidgetState verticalRun = widget.verticalRun;
            verticalRun.dimensionBehavior = vertical;
            int heightDefault = widget.matchDefaultHeight;
            verticalRun.resolutionMode = heightDefault;
            // When both behaviors are 1, 2 or 4, the size is measured directly. Behavior 4 means
            // the container size minus both margins, then behavior 1: container width 1000 with
            // margins 16 and 24 gives width 960.
            if ((horizontal == 4 || horizontal == 1 || horizontal == 2) && (vertical == 4 || (vertical == 1 || vertical == 2))) {
                int width = widget.getWidth();
                if (horizontal == 4) {
                    width = container.getWidth() - left.margin - right.margin;
                    horizontal = 1;
                }
                int height = widget.getHeight();
                if (vertical == 4) {
                    height = container.getHeight() - top.margin - bottom.margin;
                    vertical = 1;
                }
                setMeasure(horizontal, width, vertical, height, widget);
                widget.horizontalRun.dimension.onFinished(widget.getWidth());
                widget.verticalRun.dimension.onFinished(widget.getHeight());
                widget.measured = true;
                continue;
            }
            // Width follows from height times the ratio, rounded: height 200 with ratio 1.5 gives
            // width 300.
            if (horizontal == 3 && (vertical == 2 || vertical == 1)) {
                if (widthDefault == 3) {
                    if (vertical == 2) {
                        // A first measure with behavior 2 makes getHeight return the wrapped
                        // height before the ratio is applied.
                        setMeasure(2, 0, 2, 0, widget);
                    }
                    int height = widget.getHeight();
                    setMeasure(1, (int) (height * widget.dimensionRatio + 0.5F), 1, height, widget);
                    widget.horizontalRun.dimension.onFinished(widget.getWidth());
                    widget.verticalRun.dimension.onFinished(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
                // Default 1 only records the wrapped width as wrapValue and leaves the widget
                // unmeasured for later passes.
                if (widthDefault == 1) {
                    setMeasure(2, 0, vertical, 0, widget);
                    widget.horizontalRun.dimension.wrapValue = widget.getWidth();
                    continue;
                }
                if (widthDefault == 2) {
                    int parentBehavior = containerBehaviors[0];
                    // A percent width is taken from the container only when the container's
                    // horizontal behavior is 1 or 4: 0.25 of 800 plus 0.5 truncates to 200.
                    // Otherwise the widget falls through to the checks below.
                    if (parentBehavior == 1 || parentBehavior == 4) {
                        setMeasure(1, (int) (percentWidth * container.getWidth() + 0.5F), vertical, widget.getHeight(), widget);
                        widget.horizontalRun.dimension.onFinished(widget.getWidth());
                        widget.verticalRun.dimension.onFinished(widget.getHeight());
                        widget.measured = true;
                        continue;
                    }
                } else if (anchors[0].target == null || anchors[1].target == null) {
                    setMeasure(2, 0, vertical, 0, widget);
                    widget.horizontalRun.dimension.onFinished(widget.getWidth());
                    widget.verticalRun.dimension.onFinished(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
            }
            if (vertical == 3 && (horizontal == 2 || horizontal == 1)) {
                if (heightDefault == 3) {
                    if (horizontal == 2) {
                        setMeasure(2, 0, 2, 0, widget);
                    }
                    int width = widget.getWidth();
                    float ratio = widget.dimensionRatio;
                    // Side -1 inverts the ratio: width 300 with ratio 1.5 gives height 300 / 1.5 =
                    // 200.
                    if (widget.dimensionRatioSide == -1) {
                        ratio = 1.0F / ratio;
                    }
                    setMeasure(1, width, 1, (int) (width * ratio + 0.5F), widget);
                    widget.horizontalRun.dimension.onFinished(widget.getWidth());
                    widget.verticalRun.dimension.onFinished(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
                // Mirrors the width case: the wrapped height is recorded as wrapValue only, and
                // the widget stays unmeasured.
                if (heightDefault == 1) {
                    setMeasure(horizontal, 0, 2, 0, widget);
                    widget.verticalRun.dimension.wrapValue = widget.getHeight();
                    continue;
                }
                if (heightDefault == 2) {
                    int parentBehavior = containerBehaviors[1];
                    if (parentBehavior == 1 || parentBehavior == 4) {
                        setMeasure(horizontal, widget.getWidth(), 1, (int) (percentHeight * container.getHeight() + 0.5F), widget);
                        widget.horizontalRun.dimension.onFinished(widget.getWidth());
                        widget.verticalRun.dimension.onFinished(widget.getHeight());
                        widget.measured = true;
                        continue;
                    }
                } else if (anchors[2].target == null || anchors[3].target == null) {
                    setMeasure(horizontal, 0, 2, 0, widget);
                    widget.horizontalRun.dimension.onFinished(widget.getWidth());
                    widget.verticalRun.dimension.onFinished(widget.getHeight());
                    widget.measured = true;
                    continue;
                }
            }
            // When both sides are behavior 3, percent sizing on both axes happens only if both
            // container behaviors are 1. Other cases without default 1 are left unmeasured.
            if (horizontal == 3 && vertical == 3) {
                if (widthDefault != 1 && heightDefault != 1) {
                    if (heightDefault == 2 && widthDefault == 2 && containerBehaviors[0] == 1 && containerBehaviors[1] == 1) {
                        setMeasure(1, (int) (percentWidth * container.getWidth() + 0.5F), 1, (int) (percentHeight * container.getHeight() + 0.5F), widget);
                        widget.horizontalRun.dimension.onFinished(widget.getWidth());
                        widget.verticalRun.dimension.onFinished(widget.getHeight());
                        widget.measured = true;
                    }
                    continue;
                }
                // If either default is 1, both sides are measured as wrap and stored only as
                // wrapValues.
                setMeasure(2, 0, 2, 0, widget);
                widget.horizontalRun.dimension.wrapValue = widget.getWidth();
                widget.verticalRun.dimension.wrapValue = widget.getHeight();
            }
        }
    }

    /**
     * Rebuilds runs and chains from scratch. The apply step runs for every run before any reset,
     * and the chain search runs last.
     */
    public void buildRuns() {
        ConstraintWidget root = (ConstraintWidgetContainer) container;
        ArrayList<PathTimes> chains = this.chains;
        ArrayList<ConstraintWidgetState> runs = this.runs;
        runs.clear();
        ConstraintWidgetContainer rootLayout = (ConstraintWidgetContainer) layout;
        rootLayout.horizontalRun.apply();
        rootLayout.verticalRun.apply();
        runs.add(rootLayout.horizontalRun);
        runs.add(rootLayout.verticalRun);
        HashSet<WidgetAnchor> chainRuns = null;
        for (ConstraintWidget widget : rootLayout.children) {
            // A guideline adds a GuidelineState instead of its own runs. Its horizontal and
            // vertical runs are applied but never added to the list.
            if (widget instanceof Guideline) {
                ConstraintWidgetState guidelineRun = new GuidelineState(widget);
                widget.horizontalRun.apply();
                widget.verticalRun.apply();
                guidelineRun.orientation = ((Guideline) widget).orientation;
                runs.add(guidelineRun);
                continue;
            }
            // A widget in a chain gives one shared chain run per orientation, created once and
            // cached on the widget. The set keeps each chain run only once, even if it is added
            // again.
            if (widget.isInHorizontalChain()) {
                if (widget.horizontalChainRun == null) {
                    widget.horizontalChainRun = new WidgetAnchor(widget, 0);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                chainRuns.add(widget.horizontalChainRun);
            } else {
                runs.add(widget.horizontalRun);
            }
            if (widget.isInVerticalChain()) {
                if (widget.verticalChainRun == null) {
                    widget.verticalChainRun = new WidgetAnchor(widget, 1);
                }
                if (chainRuns == null) {
                    chainRuns = new HashSet<>();
                }
                chainRuns.add(widget.verticalChainRun);
            } else {
                runs.add(widget.verticalRun);
            }
            // Helper widgets also get a StartNode run, alongside their direction runs.
            if (widget instanceof HelperWidget) {
                runs.add(new StartNode(widget));
            }
        }
        // Chain runs go after all per-widget runs.
        if (chainRuns != null) {
            runs.addAll(chainRuns);
        }
        for (ConstraintWidgetState run : runs) {
            run.apply();
        }
        for (ConstraintWidgetState run : runs) {
            // The layout's own runs are applied but not reset.
            if (run.widget == rootLayout) {
                continue;
            }
            run.reset();
        }
        chains.clear();
        // Horizontal groups are seeded with kind 0 and vertical groups with kind 1, both from the
        // container's runs.
        addConnectedChains(root.horizontalRun, 0, chains);
        addConnectedChains(root.verticalRun, 1, chains);
        dirty = false;
    }

    /**
     * Returns the largest extent, cast to int, among the chain groups whose first run fits the
     * orientation. That means a chain run of the same orientation, or otherwise a HelperState for
     * orientation 0 and a BarrierState for orientation 1. Groups that do not fit count as 0, and
     * no groups gives 0. The extent depends on whether the run's start and end point at the
     * container's start and end nodes.
     */
    public int computeOffset(ConstraintWidgetContainer container, int orientation) {
        ArrayList<PathTimes> chains = this.chains;
        int size = chains.size();
        long wrapSize = 0L;
        for (int index = 0; index < size; index++) {
            ConstraintWidgetState firstRun = chains.get(index).graph;
            long groupSize;
            if (firstRun instanceof WidgetAnchor ? ((WidgetAnchor) firstRun).orientation != orientation : orientation == 0 ? !(firstRun instanceof HelperState) : !(firstRun instanceof BarrierState)) {
                groupSize = 0L;
            } else {
                TaskNode containerStart = (orientation == 0 ? container.horizontalRun : container.verticalRun).startAnchor;
                TaskNode containerEnd = (orientation == 0 ? container.horizontalRun : container.verticalRun).endAnchor;
                TaskNode start = firstRun.startAnchor;
                TaskNode end = firstRun.endAnchor;
                boolean startsAtContainer = start.targets.contains(containerStart);
                boolean endsAtContainer = end.targets.contains(containerEnd);
                long runSize = firstRun.getResolvedSize();
                if (startsAtContainer && endsAtContainer) {
                    long maxStart = PathTimes.earliestStart(start, 0L);
                    long minEnd = PathTimes.latestFinish(end, 0L);
                    long startGap = maxStart - runSize;
                    int endMargin = end.margin;
                    // The end margin is added to the start gap only when the gap is at least the
                    // negated margin.
                    if (startGap >= -endMargin) {
                        startGap += (long) endMargin;
                    }
                    long endBase = -minEnd - runSize;
                    long startMargin = start.margin;
                    long endGap = endBase - startMargin;
                    // The start margin is taken off a second time only when the end gap is at
                    // least that margin.
                    if (endGap >= startMargin) {
                        endGap -= startMargin;
                    }
                    ConstraintWidget widget = firstRun.widget;
                    float bias;
                    if (orientation == 0) {
                        bias = widget.horizontalBiasPercent;
                    } else if (orientation == 1) {
                        bias = widget.verticalBiasPercent;
                    } else {
                        bias = -1.0F;
                    }
                    // spread the gaps around the run according to its bias
                    float runDimension = bias > 0.0F ? (long) (startGap / (1.0F - bias) + endGap / bias) : 0L;
                    long biasedGap = (long) (runDimension * bias + 0.5F);
                    long total = biasedGap + runSize + (long) MathUtils.scaledOffset(1.0F, bias, runDimension, 0.5F);
                    groupSize = start.margin + total - end.margin;
                } else if (startsAtContainer) {
                    groupSize = Math.max(PathTimes.earliestStart(start, start.margin), start.margin + runSize);
                } else if (endsAtContainer) {
                    // Linked only at the end: the negated latest finish, or size minus end margin,
                    // whichever is larger.
                    groupSize = Math.max(-PathTimes.latestFinish(end, end.margin), -end.margin + runSize);
                } else {
                    // Not linked to the container: size plus start margin minus end margin, so
                    // size 100, margins 8 and 4 give 104.
                    long startMargin = start.margin;
                    groupSize = firstRun.getResolvedSize() + startMargin - end.margin;
                }
            }
            wrapSize = Math.max(wrapSize, groupSize);
        }
        return (int) wrapSize;
    }

    /**
     * Starts a new group, with current passed as null, for each dependency of the state's start
     * and end nodes. A run dependency is entered through its matching anchor. A run reachable from
     * two seeds stays in the group that reached it first, because addChain skips runs that already
     * have a group.
     */
    public void addConnectedChains(ConstraintWidgetState state, int kind, ArrayList<PathTimes> pathChains) {
        TaskNode start = state.startAnchor;
        TaskNode end = state.endAnchor;
        for (TaskEdge dependency : start.dependencies) {
            if (dependency instanceof TaskNode) {
                addChain((TaskNode) dependency, kind, pathChains, null);
                continue;
            }
            if (dependency instanceof ConstraintWidgetState) {
                addChain(((ConstraintWidgetState) dependency).startAnchor, kind, pathChains, null);
            }
        }
        for (TaskEdge dependency : end.dependencies) {
            if (dependency instanceof TaskNode) {
                addChain((TaskNode) dependency, kind, pathChains, null);
                continue;
            }
            if (dependency instanceof ConstraintWidgetState) {
                addChain(((ConstraintWidgetState) dependency).endAnchor, kind, pathChains, null);
            }
        }
        // For kind 1, the state is treated as a BarrierState and its baseline dependencies also
        // seed groups.
        if (kind == 1) {
            for (TaskEdge dependency : ((BarrierState) state).baseline.dependencies) {
                if (dependency instanceof TaskNode) {
                    addChain((TaskNode) dependency, kind, pathChains, null);
                }
            }
        }
    }

    /**
     * Writes the behaviors and dimensions into the shared holder, lets the measurer fill it, then
     * copies the width, height and baseline back. hasBaseline ends up true only when the measured
     * baseline is positive.
     */
    public void setMeasure(int horizontalBehavior, int horizontalValue, int verticalBehavior, int verticalValue, ConstraintWidget widget) {
        MeasureHolder measure = (MeasureHolder) measureResult;
        measure.horizontalBehavior = horizontalBehavior;
        measure.verticalBehavior = verticalBehavior;
        measure.horizontalDimension = horizontalValue;
        measure.verticalDimension = verticalValue;
        ((Measurer) measurer).measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.hasBaseline = (widget.baselineDistance = measure.measuredBaseline) > 0;
    }

    /**
     * A second pass over the container's children that are still unmeasured, using the dimension
     * nodes already resolved by the run graph. With both sides resolved, the widget is measured
     * exactly. With one side resolved and the other wrap-like, only the open side is measured as
     * wrap. A side with behavior 3 then keeps only a wrapValue, and the widget stays unmeasured.
     */
    public void resolveMatchDimensions() {
        for (ConstraintWidget widget : ((ConstraintWidgetContainer) container).children) {
            if (widget.measured) {
                continue;
            }
            int[] behaviors = widget.dimensionBehaviors;
            int horizontal = behaviors[0];
            int vertical = behaviors[1];
            int widthDefault = widget.matchDefaultWidth;
            int heightDefault = widget.matchDefaultHeight;
            // Wrap-like means behavior 2, or behavior 3 with default 1.
            boolean horizontalWrap = horizontal == 2 || horizontal == 3 && widthDefault == 1;
            boolean verticalWrap = vertical == 2 || vertical == 3 && heightDefault == 1;
            TaskNode widthNode = widget.horizontalRun.dimension;
            boolean widthResolved = widthNode.resolved;
            TaskNode heightNode = widget.verticalRun.dimension;
            boolean heightResolved = heightNode.resolved;
            if (widthResolved && heightResolved) {
                setMeasure(1, widthNode.value, 1, heightNode.value, widget);
                widget.measured = true;
            } else if (widthResolved && verticalWrap) {
                setMeasure(1, widthNode.value, 2, heightNode.value, widget);
                ConstraintWidgetState verticalRun = widget.verticalRun;
                if (vertical == 3) {
                    verticalRun.dimension.wrapValue = widget.getHeight();
                } else {
                    verticalRun.dimension.onFinished(widget.getHeight());
                    widget.measured = true;
                }
            } else if (heightResolved && horizontalWrap) {
                setMeasure(2, widthNode.value, 1, heightNode.value, widget);
                ConstraintWidgetState horizontalRun = widget.horizontalRun;
                if (horizontal == 3) {
                    horizontalRun.dimension.wrapValue = widget.getWidth();
                } else {
                    horizontalRun.dimension.onFinished(widget.getWidth());
                    widget.measured = true;
                }
            }
            // The baseline callback is fired only for widgets measured in this or an earlier pass,
            // using the distance stored by setMeasure.
            if (widget.measured) {
                CallbackChain baseline = widget.verticalRun.baselineCallback;
                if (baseline != null) {
                    baseline.onFinished(widget.baselineDistance);
                }
            }
        }
    }
}
