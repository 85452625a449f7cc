/*
 * Draws two layers in order: a black rectangle over the drawable's own bounds at shadowAlpha, then
 * a rounded rectangle in the constructor color over the separate bounds field, using colorAlpha
 * and cornerRadius. Callers drive it by setting these public fields. The outline follows the
 * rounded layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Rounded drawable with independent shadow and color layers. */
public final class RoundedOverlayDrawable extends Drawable {

  public final Paint shadowPaint = new Paint();
  public final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Area of the rounded color layer, separate from getBounds(), which the shadow fills; it starts
   * empty, so the rounded layer and outline have no area until a caller sets it.
   */
  public final RectF bounds = new RectF();

  /*Original color alpha before scaling.*/
  public final int baseColorAlpha;

  public int shadowAlpha;
  public int colorAlpha;
  public float cornerRadius;

  public RoundedOverlayDrawable(int baseColor) {
    shadowPaint.setColor(Color.BLACK);
    colorPaint.setColor(baseColor);
    this.baseColorAlpha = Color.alpha(baseColor);
  }

  @Override
  public final void draw(Canvas canvas) {
    // Draw rectangular shadow
    if (shadowAlpha > 0) {
      shadowPaint.setAlpha(shadowAlpha);
      canvas.drawRect(getBounds(), shadowPaint);
    }

    // Draw rounded overlay.
    if (colorAlpha > 0) {
      colorPaint.setAlpha(colorAlpha);
      canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, colorPaint);
    }
  }

  /**
   * Framework alpha is ignored; how visible each layer is comes only from shadowAlpha and
   * colorAlpha.
   */
  @Override
  public final void setAlpha(int alpha) {
    // Intentionally empty
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    // Intentionally empty
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public final void getOutline(Outline outline) {
    outline.setRoundRect(
        Math.round(bounds.left),
        Math.round(bounds.top),
        Math.round(bounds.right),
        Math.round(bounds.bottom),
        cornerRadius);
    // Outline alpha is colorAlpha relative to the base color's alpha, e.g. base 200 and colorAlpha
    // 100 give 0.5; a fully transparent base color gives 0 rather than dividing by zero.
    outline.setAlpha(baseColorAlpha == 0 ? 0f : ((float) colorAlpha / baseColorAlpha));
  }
}
