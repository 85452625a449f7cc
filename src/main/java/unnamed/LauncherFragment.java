package unnamed;

import android.content.Context;
import com.lanravik.launcher.base.ui.PageIndicator;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base for launcher pages. Subclasses must supply the abstract page hooks. The optional hooks
 * default to no dock drag, touches taken, no views found, no guide found, no indicator and no
 * label renderer.
 */
public abstract class LauncherFragment extends TemplateView implements PageContent, AlphaTarget {
	public LifecycleHook getLifecycleHook() {
		return LifecycleHook.NOOP;
	}

	/** The page's shell preparation, which LauncherWidgetBase runs once its items are loaded. */
	public abstract void prepareDock();

	public abstract int getDockHeight();

	public abstract int getMode();

	public abstract boolean isDockAnimating();

	public boolean isDockDragEnabled() {
		return false;
	}

	/**
	 * Whether the page takes touches (BaseLauncherActivity consumes them unhandled while false);
	 * pages take them unless they say otherwise.
	 */
	public boolean isDockVisible() {
		return true;
	}

	/**
	 * Whether the system bars should be light (dark icons) over this page. Returns a Boolean so
	 * that null, the default (no preference), can differ from both true and false.
	 */
	public Boolean getLightBars() {
		return null;
	}

	public abstract void onAttached();

	public abstract void bindDockModel(TaggedHolder3 dataHolder);

	/**
	 * The dock touch hooks BaseLauncherActivity's touch handling calls: a press on the dock
	 * (handleDockTouch, true when the page takes it), its moves (updateDockMagnify, true while the
	 * press still applies), a drag along the dock (resetDock before the first onDockScroll) and
	 * its end (onDockAttached). Pages without a dock take none.
	 */
	public boolean updateDockMagnify(float x, float y) {
		return false;
	}

	public abstract void dropDockItem(GuidePosition dragSource, DeferredTask dropItem);

	public View findDockChildAt(float x, float y) {
		return null;
	}

	public abstract void updateDockItem(int wid, boolean delete, TaskRunnable removeItem);

	/**
	 * A scale of 1.0 means views are drawn at their natural size unless a subclass overrides this.
	 */
	public float getViewScale(View view) {
		return 1.0f;
	}

	public abstract void dispatchTask(TaskRunnable6 task);

	/** A home press while the page is shown: the page goes back to its first screen or state. */
	public abstract void clearDockSelection();

	/**
	 * Casts this to LauncherWidgetBase, so a subclass that is not one throws ClassCastException
	 * here. Each side of the insets becomes the matching padding.
	 */
	public void applyInsets(Insets2 insets) {
		((LauncherWidgetBase) this).setPadding(insets.left, insets.top, insets.right, insets.bottom);
	}

	public abstract AppsResult getAppsResult();

	public void resetDock() {
	}

	public boolean handleDockTouch(float x, float y) {
		return false;
	}

	/** Runs on each resume; true when a home press came since the last pause. */
	public void setDockScrollable(boolean homePressed) {
	}

	/** SwipeGestureTracker's dock press ended (true: released, false: reset); pages may react. */
	public void setGestureActive(boolean released) {
	}

	/** The page's back handling: true when it consumed the press. */
	public abstract boolean isDockFull();

	public abstract void addDockItem(LoadResult itemInfo);

	public void onDockAttached() {
	}

	public abstract void setDockItemSelected(int position, boolean visible);

	/** The page's launcher style id (-1: none), as DnaLauncher and the style checks read it. */
	public abstract int getDockItemCount();

	public abstract void onDestroy();

	public abstract boolean canDockItem(GuidePosition dropTarget);

	public abstract void setDockLocked(boolean locked);

	public abstract boolean removeDockItemAt(int index, boolean removeOnly);

	public abstract LauncherItemFactory getLauncherItemFactory();

	public abstract boolean hasDockItemNamed(String name);

	public abstract boolean replaceDockItemLabel(int wid, String oldLabel);

	public void applyItems(ArrayList list) {
	}

	/** Takes a new theme colour; true when it changed something (LauncherWidgetBase's body). */
	public abstract boolean isDockSlotEmpty(int newColor);

	public abstract void refreshDockLayout();

	public abstract void onDockStateChanged();

	public abstract void dismissDock();

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public void onLayout(boolean z, int i, int i2, int i3, int i4) {
		super.onLayout(z, i, i2, i3, i4);
	}

	@Override
	public void onMeasure(int i, int i2) {
		super.onMeasure(i, i2);
	}

	@Override
	public void onSizeChanged(int i, int i2, int i3, int i4) {
		super.onSizeChanged(i, i2, i3, i4);
	}

	public PageIndicator getPageIndicator() {
		return null;
	}

	public void setDockExpandFraction(float f) {
	}

	public void setDockExpanded(boolean z) {
	}

	public abstract void setDisallowBackGesture(boolean z);

	public abstract void setForceHideBackArrow(boolean z);

	public abstract void setVerticalInset(int i);

	public void settleDockDrag(float f) {
	}

	public abstract HostedTask getDockModel();

	/** Renders the page's shell (LauncherWidgetBase runs it once the shell data is ready). */
	public abstract void onShellReady();

	public GuidePosition findDockItemAt(float f, float f2) {
		return null;
	}

	public LabelRenderer getLabelRenderer() {
		return null;
	}

	/**
	 * The dock's bounds and expand progress, which BaseLauncherActivity's touch handling reads.
	 * No base version declares it; pages without a dock have none (null, which the callers check).
	 */
	public DockBounds getDockController() {
		return null;
	}

	/**
	 * An activity result the launcher host hands on (LauncherHost2.handleActivityResult). No
	 * version of the page declares one, so pages take none by default.
	 */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
	}

	public LauncherFragment(Context context) {
		super(context);
	}

	/**
	 * Passes true to addViewInLayout, so adding a child does not call requestLayout. This suits
	 * adding children while a layout pass is already running.
	 */
	@Override
	public final void addChildInLayout(View view, int index, ViewGroup.LayoutParams params) {
		addViewInLayout(view, index, params, true);
	}

	public void onDockScroll(float offset) {
	}

	public void setEditMode(boolean enabled) {
	}

	/** Redraws the page over the wallpaper just set. */
	public void reloadWallpaper() {
		invalidate();
	}

	/**
	 * Stores the grid's column count and the label choice in the classic settings, lays the
	 * launcher out again with them and then runs done.
	 */
	public void applyGrid(int gridSize, boolean showLabels, Runnable done) {
		ClassicSettings settings = AppComponents.components.serviceContainer.get(ClassicSettings.class);
		((CachedResourceValue) ((TaggedHolder3) settings.gridSize.get()).primary).trySetValue(gridSize);
		settings.showLabels.trySetValue(showLabels);
		restoreGrid();
		done.run();
	}

	/** Lays the launcher out again on the stored grid. */
	public void restoreGrid() {
		if (getContext() instanceof BaseLauncherActivity) {
			((BaseLauncherActivity) getContext()).refreshLauncher();
		}
	}
}
