/*
 * A badge that shows "+" followed by a count, drawn as a circle or a pill on a translucent black
 * background. setCount keeps the count non-negative and hides the view while it is zero. It then
 * asks for layout and redraw, because onMeasure sizes the badge from the measured text. onDraw
 * centres the count vertically and lifts the smaller plus sign to match.
 */
package com.lanravik.adapter.ui.window.details.impl.multi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.LauncherUtils;

public class PinCountView extends View {

	public final Paint backgroundPaint;

	public final Paint plusPaint;

	public final Paint countPaint;

	public final Rect textBounds = new Rect();

	public int count = 0;

	public final float horizontalPadding;

	public final float textGap;

	public PinCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setColor(0xCC000000);

		plusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		plusPaint.setColor(Color.WHITE);
		plusPaint.setTextSize(LauncherUtils.dpToPxInt(8));

		countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		countPaint.setColor(Color.WHITE);
		countPaint.setTextSize(LauncherUtils.dpToPxInt(11.5f));

		horizontalPadding = LauncherUtils.dpToPxInt(3);
		textGap = LauncherUtils.dpToPxInt(0.5f);
		// The badge starts hidden until setCount gets a positive value.
		setVisibility(GONE);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		float cornerRadius = height / 2f;
		// A square view, which is what onMeasure yields for one digit under a wrap size, takes the
		// circle branch; a wider one becomes a pill with fully rounded ends.
		if(width > height) {
			RectF rect = new RectF(0, 0, width, height);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
		} else {
			float cx = width / 2f;
			float cy = height / 2f;
			canvas.drawCircle(cx, cy, cornerRadius, backgroundPaint);
		}


		Paint.FontMetrics fm = countPaint.getFontMetrics();
		// Ascent is negative, so this centres the count's glyphs; with height 40, ascent -11 and
		// descent 3 the baseline is (40 + 8) / 2 = 24.
		float baseline = (height - (fm.descent + fm.ascent)) / 2f;

		float textHeightDiff = countPaint.getTextSize() - plusPaint.getTextSize();
		// The plus is smaller, so its baseline is lifted by half the size difference; with sizes
		// 23 and 16 px it sits 3.5 px higher.
		float plusBaseline = baseline - textHeightDiff / 2f;

		float x = horizontalPadding;
		float y = plusBaseline;
		canvas.drawText("+", x, y, plusPaint);

		float plusWidth = plusPaint.measureText("+");
		canvas.drawText(String.valueOf(count), x + plusWidth + textGap, baseline, countPaint);

	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 固定的加号测量
		float plusWidth = plusPaint.measureText("+");
		// textBounds is shared and overwritten by the count measurement below, so plusHeight must
		// be read first.
		plusPaint.getTextBounds("+", 0, 1, textBounds);
		float plusHeight = textBounds.height();

		// 数字测量
		String countText = String.valueOf(this.count);
		float countWidth = countPaint.measureText(countText);
		countPaint.getTextBounds(countText, 0, countText.length(), textBounds);
		float countHeight = textBounds.height();

		// 总文字尺寸
		float textWidth = plusWidth + textGap + countWidth;
		float textHeight = Math.max(plusHeight, countHeight);

		// 胶囊高度为文字高度1.5倍
		float mh = textHeight * 1.5f;

		// 如果是一位数字，宽度撑成高度，保证圆形
		boolean isSingleDigit = countText.length() == 1;
		// For one digit the width equals the height, e.g. textHeight 12 gives 18 + 6 = 24 by 24;
		// "12" instead takes its text width plus 6.
		float desiredWidth = isSingleDigit ? mh : textWidth;
		float desiredHeight = mh;

		// 四周加padding
		desiredWidth += horizontalPadding * 2;
		// The horizontal padding value is also used above and below.
		desiredHeight += horizontalPadding * 2;

		// resolveSize 兼容模式
		int w = resolveSize((int) desiredWidth, widthMeasureSpec);
		int h = resolveSize((int) desiredHeight, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	public void setCount(int count) {
		// Negative input is treated as zero and so hides the badge.
		this.count = Math.max(0, count);
		if(this.count == 0) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
		}
		// The width changes with the number of digits, so a redraw alone would not resize the
		// badge.
		requestLayout();
		invalidate();
	}
}
