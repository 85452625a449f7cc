/*
 * Fades the children of a FrameLayout toward transparency along each padded edge. Each edge has a
 * size, a band Rect and a Paint holding a linear alpha gradient in DST_IN mode. dirtyFlags marks
 * edges whose band is stale after size, padding or dimension changes, and dispatchDraw rebuilds
 * those bands lazily just before drawing. Children are drawn into an offscreen layer and the bands
 * are drawn over them, so only the children's alpha is scaled.
 */
package com.lanravik.ui.container.sys.base.frame.fading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import util.DensityUtils;
import com.lanravik.ui.container.sys.base.frame.fast.FastFrameLayout;

import res.PageTouchHelper;

public class FrameLayoutFadingEdge extends FastFrameLayout {

	/**
	 * Default band thickness in pixels; every edge gets it when no attributes are given, and each
	 * edge falls back to it when its attribute is missing.
	 */
	public final int defaultFadingSize = DensityUtils.dpToPx(5.0F);

	/**
	 * Bitmask of FLAG_* edges whose Rect and Paint are stale; dispatchDraw clears each bit as it
	 * rebuilds that edge.
	 */
	public int dirtyFlags;

	public final int FLAG_TOP = 1;
	public final int FLAG_BOTTOM = 2;
	public final int FLAG_LEFT = 4;
	public final int FLAG_RIGHT = 8;

	/**
	 * Cached answer of isFadingEnabled; null means recompute, and setFadingSizes resets it to
	 * null.
	 */
	public Boolean fadingEnabled;

	public int bottomFadingSize;

	public int leftFadingSize;

	public int rightFadingSize;

	public int topFadingSize;

	public Paint topPaint;

	public Paint bottomPaint;

	public Paint leftPaint;

	public Paint rightPaint;

	public Rect topRect;

	public Rect bottomRect;

	public Rect leftRect;

	public Rect rightRect;

	/**
	 * Shared by all four paints. DST_IN keeps the already drawn children scaled by the band's
	 * alpha, so alpha 0 erases them and 0xFF leaves them intact.
	 */
	public PorterDuffXfermode xfermode;

	public final int[] transparentToOpaqueColors = { 0x00000000, 0xFF000000 };

	public final int[] opaqueToTransparentColors = { 0xFF000000, 0x00000000 };

	/**
	 * Last size from onSizeChanged; it stays 0 until the first resize, which keeps dispatchDraw on
	 * the plain path.
	 */
	public int viewWidth;

	public int viewHeight;

	public FrameLayoutFadingEdge(Context context) {
		super(context);

		// With null attributes every edge gets the default size but no dirty bit is set here; the
		// first onSizeChanged marks all edges.
		initFadingEdges(null, 0);
	}

	/**
	 * 是否启用渐变
	 */
	public final boolean isFadingEnabled() {

		// Any edge with a positive size enables fading; sizes of zero or below count as off.
		if (fadingEnabled == null) {
			fadingEnabled = topFadingSize > 0 || bottomFadingSize > 0 || leftFadingSize > 0 || rightFadingSize > 0;
		}

		return fadingEnabled;
	}

	public final void initFadingEdges(AttributeSet attrs, int defStyle) {

		if (attrs != null) {
			final TypedArray a = getContext().obtainStyledAttributes(attrs, PageTouchHelper.fading_layout, defStyle, 0);

			topFadingSize = a.getDimensionPixelSize(PageTouchHelper.fading_layout_fading_top_size, defaultFadingSize);
			bottomFadingSize = a.getDimensionPixelSize(PageTouchHelper.fading_layout_fading_bottom_size, defaultFadingSize);
			leftFadingSize = a.getDimensionPixelSize(PageTouchHelper.fading_layout_fading_left_size, defaultFadingSize);
			rightFadingSize = a.getDimensionPixelSize(PageTouchHelper.fading_layout_fading_right_size, defaultFadingSize);

			// Only edges with a positive size are marked here; zero-size edges are skipped when
			// drawing anyway.
			if (topFadingSize > 0){
				dirtyFlags |= FLAG_TOP;
			}
			if (leftFadingSize > 0){
				dirtyFlags |= FLAG_LEFT;
			}
			if (bottomFadingSize > 0){
				dirtyFlags |= FLAG_BOTTOM;
			}
			if (rightFadingSize > 0){
				dirtyFlags |= FLAG_RIGHT;
			}

			a.recycle();
		} else {
			bottomFadingSize = topFadingSize = leftFadingSize = rightFadingSize = defaultFadingSize;
		}

		xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	/**
	 * The bottom band sits at the bottom of the content area and is clamped to its height.
	 * Example: height 100, top and bottom padding 10, size 15 gives fadeHeight 80 and a band from
	 * 75 to 90, opaque at 75 fading to transparent at 90.
	 */
	public final void updateBottomFade() {
		int fadeHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		int size = Math.min(bottomFadingSize, fadeHeight);
		int left = getPaddingLeft();
		int top = getPaddingTop() + fadeHeight - size;
		int right = getWidth() - getPaddingRight();
		int bottom = top + size;

		if (bottomRect == null) {
			bottomRect = new Rect();
		}

		bottomRect.set(left, top, right, bottom);

		if (bottomPaint == null) {
			bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			bottomPaint.setXfermode(xfermode);
		}

		Shader shader = new LinearGradient(left, top, left, bottom, opaqueToTransparentColors, null, Shader.TileMode.CLAMP);

		bottomPaint.setShader(shader);
	}

	/**
	 * The left band spans the content height and min(leftFadingSize, content width) from the left
	 * padding; its gradient runs from transparent at the edge to opaque inward.
	 */
	public final void updateLeftFade() {
		int fadeWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int size = Math.min(leftFadingSize, fadeWidth);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = left + size;
		int bottom = getHeight() - getPaddingBottom();

		if (leftPaint == null) {
			leftRect = new Rect();
		}

		leftRect.set(left, top, right, bottom);

		if (leftPaint == null) {
			leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			leftPaint.setXfermode(xfermode);
		}

		Shader shader = new LinearGradient(left, top, right, top, transparentToOpaqueColors, null, Shader.TileMode.CLAMP);

		leftPaint.setShader(shader);

	}

	/**
	 * The right band ends at the right padding. Example: width 200, no padding, size 10 gives
	 * fadeWidth 200, left 190 and right 200, opaque at 190 and transparent at 200.
	 */
	public final void updateRightFade() {
		
		int fadeWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int size = Math.min(rightFadingSize, fadeWidth);
		int left = getPaddingLeft() + fadeWidth - size;
		int top = getPaddingTop();
		int right = left + size;
		int bottom = getHeight() - getPaddingBottom();

		if (rightRect == null) {
			rightRect = new Rect();
		}

		rightRect.set(left, top, right, bottom);

		if (rightPaint == null) {
			rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			rightPaint.setXfermode(xfermode);
		}

		Shader shader = new LinearGradient(left, top, right, top, opaqueToTransparentColors, null, Shader.TileMode.CLAMP);

		rightPaint.setShader(shader);
	}

	/**
	 * The top band starts at the top padding and runs downward, from transparent at the edge to
	 * opaque toward the content.
	 */
	public final void updateTopFade() {
		int fadeHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		int size = Math.min(topFadingSize, fadeHeight);
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getWidth() - getPaddingRight();
		int bottom = top + size;

		if (topRect == null) {
			topRect = new Rect();
		}

		topRect.set(left, top, right, bottom);

		if (topPaint == null) {
			topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			topPaint.setXfermode(xfermode);
		}

		Shader shader = new LinearGradient(left, top, left, bottom, transparentToOpaqueColors, null,
				Shader.TileMode.CLAMP);

		topPaint.setShader(shader);
	}

	/**
	 * Arguments come in top, left, bottom, right order. Only edges whose size changed are marked
	 * dirty. A size of 0 drops that edge from drawing, and all zeros turn fading off once
	 * isFadingEnabled recomputes.
	 */
	public void setFadingSizes(int top, int left, int bottom, int right) {

		fadingEnabled = null;

		if (topFadingSize != top) {
			topFadingSize = top;
			dirtyFlags |= FLAG_TOP;
		}
		if (leftFadingSize != left) {
			leftFadingSize = left;
			dirtyFlags |= FLAG_LEFT;
		}
		if (bottomFadingSize != bottom) {
			bottomFadingSize = bottom;
			dirtyFlags |= FLAG_BOTTOM;
		}
		if (rightFadingSize != right) {
			rightFadingSize = right;
			dirtyFlags |= FLAG_RIGHT;
		}

		// dirtyFlags can also hold bits left pending from earlier changes, so this may invalidate
		// even when no size changed in this call.
		if (dirtyFlags != 0){
			invalidate();
		}
	}

	@Override
	public void dispatchDraw(Canvas canvas) {

		// Draws plainly when the view is gone, before the first size, or with no positive edge;
		// dirty bits stay set for a later pass.
		if (getVisibility() == View.GONE || viewWidth == 0 || viewHeight == 0 || !isFadingEnabled()) {
			super.dispatchDraw(canvas);
			return;
		}

		// Rebuilds only stale edges. Each bit is cleared before its update, so later frames reuse
		// the Rect and Paint.
		if (dirtyFlags > 0) {
			if ((dirtyFlags & FLAG_TOP) == FLAG_TOP) {
				dirtyFlags &= ~FLAG_TOP;
				updateTopFade();
			}
			if ((dirtyFlags & FLAG_LEFT) == FLAG_LEFT) {
				dirtyFlags &= ~FLAG_LEFT;
				updateLeftFade();
			}
			if ((dirtyFlags & FLAG_BOTTOM) == FLAG_BOTTOM) {
				dirtyFlags &= ~FLAG_BOTTOM;
				updateBottomFade();
			}
			if ((dirtyFlags & FLAG_RIGHT) == FLAG_RIGHT) {
				dirtyFlags &= ~FLAG_RIGHT;
				updateRightFade();
			}
		}

		// The offscreen layer confines DST_IN to the children drawn into it; without it the bands
		// would also erase whatever lies behind this view.
		final int count = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);

		super.dispatchDraw(canvas);

		// Edges with a size of zero or below are not drawn.
		if (topFadingSize > 0) {
			canvas.drawRect(topRect, topPaint);
		}
		if (bottomFadingSize > 0) {
			canvas.drawRect(bottomRect, bottomPaint);
		}
		if (leftFadingSize > 0) {
			canvas.drawRect(leftRect, leftPaint);
		}
		if (rightFadingSize > 0) {
			canvas.drawRect(rightRect, rightPaint);
		}

		// Restoring composites the faded layer onto the real canvas.
		canvas.restoreToCount(count);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

		// Kept for the layer bounds and for the early exit in dispatchDraw.
		viewWidth = w;
		viewHeight = h;

		// Band geometry depends on width and height, so every edge is rebuilt after a resize.
		if (w != oldw || h != oldh){
			dirtyFlags |= FLAG_TOP | FLAG_BOTTOM | FLAG_LEFT | FLAG_RIGHT;
		}
	}

	/**
	 * Marks every edge when any padding changed, so the bands move with the content area.
	 */
	@Override
	public void setPadding(int left, int top, int right, int bottom) {

		if (getPaddingLeft() != left || getPaddingTop() != top || getPaddingRight() != right
				|| getPaddingBottom() != bottom){
			dirtyFlags |= FLAG_TOP | FLAG_BOTTOM | FLAG_LEFT | FLAG_RIGHT;
		}

		// The comparison must see the old padding, so it runs before super.setPadding stores the
		// new values.
		super.setPadding(left, top, right, bottom);
	}
}
