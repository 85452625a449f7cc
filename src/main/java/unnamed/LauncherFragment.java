package unnamed;

import android.content.Context;
import com.lanravik.launcher.base.ui.PageIndicator;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base for launcher pages. Subclasses must supply the abstract page hooks. The optional hooks
 * default to no overlay, scrolling enabled, no views found, no guide found, no indicator and no
 * label renderer.
 */
public abstract class LauncherFragment extends TemplateView implements PageContent, AlphaTarget {
	public BaseActivity activity;

	public LifecycleHook getLifecycleHook() {
		return LifecycleHook.NOOP;
	}

	public abstract void refreshLayout();

	/** The page's launcher style id (-1: none), as DnaLauncher and the style checks read it. */
	public abstract int getDockItemCount();

	public abstract boolean isEmptyPage();

	public boolean isOverlayShown() {
		return false;
	}

	public boolean isScrollEnabled() {
		return true;
	}

	/**
	 * Returns a Boolean so that null, the default, can differ from both true and false.
	 */
	public Boolean getStatusBarDark() {
		return null;
	}

	public abstract void resetState();

	public abstract void attachKeyboardMonitor(TaggedHolder3 keyboardMonitor);

	public boolean interceptsTouchAt(float y, float s) {
		return false;
	}

	public abstract void showGuide(GuidePosition guidePosition, DeferredTask deferredTask);

	public View findViewAt(float x, float y) {
		return null;
	}

	public abstract void scheduleHide(int timeout, boolean animate, TaskRunnable forceStop);

	/**
	 * A scale of 1.0 means views are drawn at their natural size unless a subclass overrides this.
	 */
	public float getViewScale(View view) {
		return 1.0f;
	}

	public abstract void setAnimator(TaskRunnable6 animator);

	public abstract void onResumePage();

	/**
	 * Casts this to LauncherWidgetBase, so a subclass that is not one throws ClassCastException
	 * here. Each side of the insets becomes the matching padding.
	 */
	public void applyInsets(Insets2 insets) {
		((LauncherWidgetBase) this).setPadding(insets.left, insets.top, insets.right, insets.bottom);
	}

	public abstract AppsResult getAppsResult();

	public void onPageShown() {
	}

	public boolean canScrollAt(float x, float y) {
		return false;
	}

	public void setEditMode(boolean enabled) {
	}

	public abstract boolean isLoaded();

	public abstract void onLoadResult(LoadResult loadResult);

	public void onPageHidden() {
	}

	public abstract void scrollToPosition(int startY, boolean targetVisible);

	public abstract int getCurrentPage();

	public abstract void onDestroyPage();

	public abstract boolean containsGuide(GuidePosition guidePosition);

	public abstract void setIndicatorVisible(boolean show);

	public abstract boolean handleRequest(int requestCode, boolean buttonMode);

	public abstract LauncherItemFactory getLauncherItemFactory();

	public abstract boolean scrollToCategory(String category);

	public abstract boolean selectItem(int index, String id);

	public void collectViews(ArrayList list) {
	}

	public abstract boolean canHandleRequest(int requestCode);

	public abstract void onPageEnter();

	public abstract void onPageExit();

	public abstract void onPageReset();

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

	public abstract Task getTask();

	public abstract void onReload();

	public GuidePosition findGuidePosition(float f, float f2) {
		return null;
	}

	public LabelRenderer getLabelRenderer() {
		return null;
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

	public void setScrollProgress(float f) {
	}

	public void setPageVisible(boolean z) {
	}
}
