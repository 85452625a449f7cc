// PageContainer's pending-page steps (the six pending* fields, applyLayout, applyPendingPage, applyPendingListener, clearPendingShapes, applyPendingTint), moved out of it: another version's classic page host's preview/restyle of a page (reads MutationGuard kind 29, LauncherModel's onboarding page and BadgeIconView.requestThemeIcon, which this version lacks); their only callers are ClassicPageHost (left out) and the moved-out UiTaskRunnerKind18And19 / CapturingRunnableKinds (`grep -rnwE 'applyLayout|applyPendingPage|applyPendingListener|clearPendingShapes|applyPendingTint|pendingPage|pendingGroup|pendingTintGroup|pendingDrawableGroup' src --include=*.java --include=*.kt`), so they stay out of the build (left-out.txt).
package unnamed;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

abstract class PageContainerPendingPageCopy {
    public BubbleView pendingPage;
    public ViewSpan pendingSize;
    public BubbleView pendingGroup;
    public StyleConfig pendingListener;
    public BubbleView pendingDrawableGroup;
    public BubbleView pendingTintGroup;

    public final void applyLayout(ViewSpan span, Runnable callback) {
        EventBus.verifyThread();
        this.applyPendingPage();
        ChangeWrapper pendingWrapper = new ChangeWrapper();
        pendingWrapper.span = span;
        CompatUtils.forEachVisibleChild(this, pendingWrapper);
        Flag hasPages = new Flag();
        hasPages.value = new ItemCounter();
        CompatUtils.forEachVisibleChild(this, new MutationGuard(29, hasPages));
        ItemCounter itemToApply = (ItemCounter) hasPages.value;
        if (itemToApply.isEmpty()) {
            if (callback != null) {
                callback.run();
            }
        } else {
            int startIndex = this.getValidPageCount();
            itemToApply.prepare();
            this.placePages(startIndex, itemToApply.items, callback);
        }
    }

    public final void applyPendingPage() {
        EventBus.verifyThread();
        BubbleView page = this.pendingPage;
        if (page != null) {
            ViewSpan span = this.pendingSize;
            if (span != null) {
                int cols = span.position;
                int rows = span.length;
                if (cols > 0 && rows > 0 && (page.columns.columns != cols || page.rows.columns != rows)) {
                    page.rows.columns = rows;
                    page.columns.columns = cols;
                    page.remeasureCells();
                    page.requestLayout();
                }
                IdentityHashMap overrides = page.savedLayouts;
                if (overrides != null && !overrides.isEmpty()) {
                    // Restore each child's saved layout and visibility.
                    Iterator entries = page.savedLayouts.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry entry = (Map.Entry) entries.next();
                        View child = (View) entry.getKey();
                        if (child.getParent() == page) {
                            ViewGroup.LayoutParams currentParams = child.getLayoutParams();
                            if (currentParams instanceof DualAnchorLayoutParams) {
                                DualAnchorLayoutParams gridParams = (DualAnchorLayoutParams) currentParams;
                                ViewTransitionState state = (ViewTransitionState) entry.getValue();
                                gridParams.startAnchor.rows = state.startWidth;
                                gridParams.startAnchor.columns = state.startHeight;
                                gridParams.startAnchor.spacing = state.startScale;
                                gridParams.endAnchor.rows = state.endWidth;
                                gridParams.endAnchor.columns = state.endHeight;
                                gridParams.endAnchor.spacing = state.endScale;
                                gridParams.pending = state.enabled;
                                child.setLayoutParams(gridParams);
                                child.setVisibility(state.visibility);
                            }
                        }
                    }
                    page.savedLayouts = null;
                    page.requestLayout();
                }
            }
        }
        this.pendingPage = null;
        this.pendingSize = null;
    }

    public final void applyPendingListener() {
        EventBus.verifyThread();
        ViewGroup group = this.pendingGroup;
        if (group != null) {
            StyleConfig listener = this.pendingListener;
            if (listener != null) {
                int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof StyleableView) {
                        ((StyleableView) child).applyStyle(listener, null);
                    }
                }
            }
        }
        this.pendingGroup = null;
        this.pendingListener = null;
    }

    public final void clearPendingShapes() {
        EventBus.verifyThread();
        ViewGroup drawableGroup = this.pendingDrawableGroup;
        if (drawableGroup != null) {
            int childCount = drawableGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = drawableGroup.getChildAt(i);
                if (child instanceof BadgeView) {
                    BadgeView iconView = (BadgeView) child;
                    Drawable drawable = iconView.iconDrawable;
                    if (drawable instanceof ShapedIconDrawable) {
                        ShapedIconDrawable layeredIcon = (ShapedIconDrawable) drawable;
                        if (layeredIcon.customPath != null) {
                            layeredIcon.customPath = null;
                            if (ShapedIconDrawable.sDefaultPath == null) {
                                ShapedIconDrawable.sDefaultPath = ShapedIconDrawable.getShapeManager().getShapePath("squircle", null);
                            }
                            Path basePath = layeredIcon.customPath;
                            if (basePath == null) {
                                basePath = layeredIcon.shapePath;
                                if (basePath == null) {
                                    basePath = ShapedIconDrawable.sDefaultPath;
                                }
                            }
                            layeredIcon.setBasePath(basePath);
                            Rect insetBounds = layeredIcon.getInsetBounds();
                            layeredIcon.layout(insetBounds);
                            layeredIcon.invalidateSelf();
                        }
                    }
                }
            }
        }
        this.pendingDrawableGroup = null;
    }

    public final void applyPendingTint() {
        EventBus.verifyThread();
        ViewGroup tintGroup = this.pendingTintGroup;
        if (tintGroup != null) {
            BaseLauncherActivity launcher = this.host;
            if (launcher != null) {
                HomeContainerView preferences = ((LauncherModel) launcher).components.onboardingPage;
                if (preferences != null) {
                    ColorScheme iconConfig = preferences.getThemeState();
                    int itemCount = tintGroup.getChildCount();
                    for (int i = 0; i < itemCount; i++) {
                        View child = tintGroup.getChildAt(i);
                        if (child instanceof BadgeIconView) {
                            ((BadgeIconView) child).requestThemeIcon(iconConfig);
                        }
                    }
                }
            }
        }
        this.pendingTintGroup = null;
    }
}
