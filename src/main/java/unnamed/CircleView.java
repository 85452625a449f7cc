/*
 * Draws a circle centred in the view, sized to its smaller side, by handing the two colours given
 * at construction to MetroWidgetPainter on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class CircleView extends View {
	public final int borderColor;
	public final MetroWidgetPainter circlePainter = new MetroWidgetPainter();
	public final int fillColor;

	public CircleView(Context context, int i, int i2) {
		super(context);
		this.fillColor = i;
		this.borderColor = i2;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Radius is half the smaller side: a 120 by 80 view gets radius 40 at (60, 40). The border
		// colour is passed for both trailing colour arguments.
		circlePainter.paintWeatherIcon(canvas, fillColor, getWidth() / 2.0f, getHeight() / 2.0f, Math.min(getWidth(), getHeight()) / 2.0f, borderColor, borderColor);
	}
}
