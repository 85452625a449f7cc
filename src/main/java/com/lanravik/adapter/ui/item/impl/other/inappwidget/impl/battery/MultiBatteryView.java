/*
 * Draws one battery entry as a ring gauge: a light grey track circle, an arc whose sweep and
 * colour follow the charge level, the item's icon in the middle and a "level%" label near the
 * bottom. setBatteryItems swaps in the data and asks for layout and redraw. onSizeChanged records
 * the size that onDraw lays out against. While attached, refreshTask is posted on a main-looper
 * Handler; it is posted on attach and removed on detach.
 */
package com.lanravik.adapter.ui.item.impl.other.inappwidget.impl.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BatteryItem;
import unnamed.TaskRunnable4;

public class MultiBatteryView extends View {

	public final TaskRunnable4 refreshTask;

	public MultiBatteryView(Context context) {
		super(context);
		dpToPx(16f);
		dpToPx(16f);
		// Field initializers such as strokeWidth and textSize have already run once super(...)
		// returns, so initPaints below can use them.
		this.refreshTask = new TaskRunnable4(23, this);
		initPaints();
	}

	public MultiBatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dpToPx(16f);
		dpToPx(16f);
		this.refreshTask = new TaskRunnable4(23, this);
		initPaints();
	}

	public MultiBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		dpToPx(16f);
		dpToPx(16f);
		this.refreshTask = new TaskRunnable4(23, this);
		initPaints();
	}

	public Paint trackPaint;
	public Paint progressPaint;
	public Paint textPaint;

	/**
	 * Raw list holding BatteryItem objects; onDraw casts element 0 and draws only when there is
	 * exactly one entry.
	 */
	public List batteryItems = new ArrayList<>();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final float strokeWidth = dpToPx(4);
	public final float textSize = dpToPx(45);

	public final float dpToPx(float dp) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
	}

	public final void initPaints() {
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setColor(Color.LTGRAY);
		trackPaint.setStrokeWidth(strokeWidth);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(Color.GREEN);
		progressPaint.setStrokeWidth(strokeWidth);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.LEFT);


		Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing first means a second attach without a detach still leaves only one queued copy
		// of the task.
		mainHandler.removeCallbacks(refreshTask);
		mainHandler.post(refreshTask);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops any pending run so the task is not run for a view that is off screen.
		mainHandler.removeCallbacks(refreshTask);
	}

	public float viewWidth;
	public float viewHeight;

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only a single battery item is drawn
		if(batteryItems == null || batteryItems.isEmpty() || batteryItems.size() != 1) {
			return;
		}
		BatteryItem item = (BatteryItem) batteryItems.get(0);
		int level = item.level;
		Drawable icon = item.icon;
		// Without an icon nothing is drawn at all, not even the track ring.
		if(icon == null) return;

		// Worked example at density 1 with a 400x500 view: pad 40, bottomHeight 53, availableWidth
		// 344, availableHeight 399, so baseSize 344 and circleSize about 212.6 (radius about
		// 106.3).
		int pad = (int) (Math.min(viewWidth, viewHeight) * 0.1f);
		float bottomHeight = textSize + dpToPx(8);
		float availableWidth = viewWidth - pad - dpToPx(16);
		float availableHeight = viewHeight - pad - bottomHeight - dpToPx(8);
		float baseSize = Math.min(availableWidth, availableHeight);
		float circleSize = baseSize * 0.618f;

		// The ring is anchored pad pixels from the top-left corner, not centred; in the example cx
		// and cy are both about 146.3.
		float left = pad;
		float top = left;
		float cx = left + circleSize / 2f;
		float cy = top + circleSize / 2f;
		float radius = circleSize / 2f;

		trackPaint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(cx, cy, radius, trackPaint);

		// Above 50 is green, 21 to 50 is yellow, 20 or less is red.
		if(level > 50)
			progressPaint.setColor(Color.parseColor("#4CAF50"));
		else if(level > 20)
			progressPaint.setColor(Color.parseColor("#FFEB3B"));
		else
			progressPaint.setColor(Color.parseColor("#F44336"));

		progressPaint.setStrokeWidth(strokeWidth);

		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		// The arc starts at 12 o'clock (-90 degrees) and sweeps clockwise; level 75 gives 270
		// degrees.
		canvas.drawArc(oval, -90f, (360f * level) / 100f, false, progressPaint);

		// Truncated to a whole pixel; the icon square is half the ring's diameter, e.g. 212.6
		// gives a half size of 53 and a 106 px icon.
		float iconHalfSize = (int) (circleSize * 0.5f / 2f);
		int iconLeft = (int) (cx - iconHalfSize);
		int iconTop = (int) (cy - iconHalfSize);
		int iconRight = (int) (cx + iconHalfSize);
		int iconBottom = (int) (cy + iconHalfSize);

		icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
		icon.draw(canvas);

		String percentText = level + "%";
		float textBaseline = viewHeight - pad;
		// This replaces the textSize set in initPaints, so that field only reserves space in
		// bottomHeight; here the text is about 1.38 times the radius (about 147 px in the example)
		// and starts at the ring's left edge.
		textPaint.setTextSize(1.382f * radius);
		canvas.drawText(percentText, cx - radius, textBaseline, textPaint);
	}


	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewWidth = w;
		viewHeight = h;
	}

	public void setBatteryItems(List<BatteryItem> items) {
		// Null becomes an empty list, so onDraw draws nothing; a non-null list is kept as the same
		// object, so later changes to it show on the next draw.
		this.batteryItems = items == null ? new ArrayList<>() : items;
		requestLayout();
		invalidate();
	}

}
