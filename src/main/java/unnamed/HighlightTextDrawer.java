/*
 * Draws the letters of an alphabet scroll bar so that letters near the finger shift sideways, and
 * draws a bubble with the selected letter beside them. show and hide start 250 ms animators and
 * set state, and drawText, drawHighlight and computeScale read state together with showProgress or
 * hideProgress to fade the bubble and the shift. onTouchEvent decides from the touch side whether
 * the shift applies and where the bubble sits. init must run before any other method, because it
 * creates the paints, the touch point and the animators.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;

public final class HighlightTextDrawer extends BaseDrawer {
   private static final int STATE_DEFAULT = 0;
   private static final int STATE_SHOWING = 1;
   private static final int STATE_HIDING = 3;
   public Paint textPaint;
   public Paint circlePaint;
   public PointF touchPoint;
   public Rect textBounds;
   public int circleSize;
   public int offset;
   public int state;
   public String text;
   public float showProgress;
   public float hideProgress;
   /**
    * When true, computeScale returns 0 so letters stay put, and the bubble is drawn at a fixed
    * distance from the letter column instead of beside the finger.
    */
   public boolean alignRight;
   public ValueAnimator hideAnimator;
   public ValueAnimator showAnimator;

   public HighlightTextDrawer(AlphabetScrollBar scrollBar, DrawerConfig config) {
      super(scrollBar, config);
   }

   @Override
   public final void init() {
      this.textPaint = new Paint();
      this.textPaint.setAntiAlias(true);
      this.textPaint.setColor(-1);
      this.circlePaint = new Paint();
      this.circlePaint.setAntiAlias(true);
      this.circlePaint.setColor(Color.BLACK);
      this.textBounds = new Rect();
      // The paints exist before super.init(), so any override such as updateTextSize that the base
      // init calls finds textPaint set.
      super.init();
      this.touchPoint = new PointF();
      // The bubble spacing is 110 dp and the extra reach added to the touch distance is 50 dp,
      // both converted to pixels once here.
      this.circleSize = LauncherUtils.dpToPxInt(110.0F);
      this.offset = LauncherUtils.dpToPxInt(50.0F);
      // Hide runs from 1 to 0 and show from 0 to 1 over 250 ms; listener kind 0 belongs to the
      // hide animator and kind 1 to the show animator.
      this.hideAnimator = ValueAnimator.ofFloat(1.0F, 0.0F).setDuration(250L);
      this.hideAnimator.setInterpolator(InterpolatorCache.getPathInterpolator(1.0F));
      this.hideAnimator.addUpdateListener(new HighlightUpdateListener(this, 0));
      this.hideAnimator.addListener(new HighlightAnimatorListener(this, 0));
      this.showAnimator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(250L);
      this.showAnimator.setInterpolator(InterpolatorCache.getPathInterpolator(1.0F));
      this.showAnimator.addUpdateListener(new HighlightUpdateListener(this, 1));
      this.showAnimator.addListener(new HighlightAnimatorListener(this, 1));
      this.state = STATE_DEFAULT;
   }

   @Override
   public final void setTouchPoint(float x, float y) {
      this.touchPoint.set(x, y);
      this.redraw();
   }

   @Override
   public final void updateTextSize() {
      super.updateTextSize();
      // Bubble text is 1.618 times the letter size, so 12 px letters give 19.416 px; drawHighlight
      // also uses this size as the circle radius.
      this.textPaint.setTextSize(this.letterPaint.getTextSize() * 1.618F);
   }

   @Override
   public final void show(String letter) {
      this.text = letter;
      // The show animation starts from STATE_DEFAULT or STATE_HIDING. While showing or shown
      // (state 2) only the text changes.
      if (this.state == STATE_DEFAULT || this.state == STATE_HIDING) {
         if (this.hideAnimator.isRunning()) {
            this.hideAnimator.cancel();
         }

         this.showAnimator.start();
         this.state = STATE_SHOWING;
      }

   }

   @Override
   public final void hide() {
      // With text cleared, drawText no longer calls drawHighlight, so during the hide animation
      // only the letter shift in computeScale fades out.
      this.text = null;
      // Repeated hide calls while already hiding neither restart the animator nor reset its
      // progress.
      if (this.state != STATE_HIDING) {
         if (this.showAnimator.isRunning()) {
            this.showAnimator.cancel();
         }

         this.hideAnimator.start();
         this.state = STATE_HIDING;
      }

   }

   @Override
   public final void onTouchEvent(MotionEvent event) {
      super.onTouchEvent(event);
      // For alignment 2 a touch in the left half sets alignRight and for alignment 0 a touch in
      // the right half does, so with width 1080 and alignment 2 a touch at x 400 gives true.
      if (this.getTextAlign() == 2) {
         this.alignRight = event.getX() < (float)this.view.getWidth() / 2.0F;
      } else if (this.getTextAlign() == 0) {
         this.alignRight = event.getX() > (float)this.view.getWidth() / 2.0F;
      } else {
         this.alignRight = true;
      }

   }

   @Override
   public final void applyTypeface(Typeface typeface) {
      this.letterPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
      this.textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
   }

   @Override
   public final void updateTypeface(Typeface typeface) {
      this.letterPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
      this.textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));
      this.redraw();
   }

   @Override
   public final void drawText(Canvas canvas, int align, int index, String letter, int width, int anchor, int padding, float baseOffset, boolean rtl) {
      int length = letter.length();
      switch (align) {
         case 0: {
            float widthF = (float)width;
            // Shift amount, traced for width 100, touch x 50 and offset 50: distance 100, scaled
            // 300, 300 / 100 * 0.618 + 1 = 2.854, damping 1 - 1 / 2.854 ≈ 0.65, reach ≈ 0.65 * 100
            // + 100 = 165.
            float textX = (widthF - this.letterPaint.measureText(letter)) / 2.0F - (widthF / 2.0F - (float)anchor) - (float)padding;
            float baseline = this.offsetOf(index) + this.topPadding + baseOffset;
            float distance = this.touchPoint.x + (float)this.offset;
            float scaled = 3.0F * distance;
            float damping = 1.0F - 1.0F / (Math.abs(scaled) / widthF * 0.618F + 1.0F);
            float reach = Math.signum(scaled) * damping * widthF + distance;
            float dy = Math.abs(this.touchPoint.y - baseline);
            // Only letters whose baseline lies within reach of the touch y shift, with 1 - dy /
            // reach going into the interpolator; the zero check keeps the division from running
            // when reach is 0.
            float fraction = reach != 0.0F && dy <= reach
                    ? InterpolatorCache.getCachedInterpolator(new IntFloatPair2(1, 0.0F)).getInterpolation(1.0F - dy / reach)
                    : 0.0F;
            // In this alignment the shift is added to x, while alignment 2 subtracts it, so
            // letters always move away from the bar edge they are measured against.
            canvas.drawTextRun(letter, 0, length, 0, length, this.computeScale(fraction, distance) + textX, baseline, rtl, this.letterPaint);
            if (TextUtils.equals(this.text, letter)) {
               this.drawHighlight(canvas, this.alignRight ? (float)this.circleSize / 2.0F + textX : this.touchPoint.x + (float)this.circleSize, this.touchPoint.y, rtl);
            }
            break;
         }
         case 2: {
            float widthF = (float)width;
            float textX = widthF / 2.0F - (float)anchor + (widthF - this.letterPaint.measureText(letter)) / 2.0F + (float)padding;
            float baseline = this.offsetOf(index) + this.topPadding + baseOffset;
            // Distance is measured from the right edge here: width minus touch x plus the offset.
            float distance = widthF - this.touchPoint.x + (float)this.offset;
            float scaled = 3.0F * distance;
            float damping = 1.0F - 1.0F / (Math.abs(scaled) / widthF * 0.618F + 1.0F);
            float reach = Math.signum(scaled) * damping * widthF + distance;
            float dy = Math.abs(this.touchPoint.y - baseline);
            float fraction = reach != 0.0F && dy <= reach
                    ? InterpolatorCache.getCachedInterpolator(new IntFloatPair2(1, 0.0F)).getInterpolation(1.0F - dy / reach)
                    : 0.0F;
            canvas.drawTextRun(letter, 0, length, 0, length, textX - this.computeScale(fraction, distance), baseline, rtl, this.letterPaint);
            if (TextUtils.equals(this.text, letter)) {
               this.drawHighlight(canvas, this.alignRight ? textX - (float)this.circleSize / 2.0F : this.touchPoint.x - (float)this.circleSize, this.touchPoint.y, rtl);
            }
            break;
         }
         default:
            // Only alignments 0 and 2 are drawn; getTextAlign returns only these, so other values
            // draw nothing and just report.
            ViewHelper.reportIssue("minimal drawer has no implements.");
      }

   }

   @Override
   public final int getTextAlign() {
      int align;
      if (WallpaperStateUtils.isRtl()) {
         align = 0;
      } else {
         align = 2;
      }

      return align;
   }

   /**
    * Alpha follows the animation progress, e.g. showProgress 0.5 gives alpha 127, and the text is
    * centred on (x, y) by subtracting the centre of its measured bounds.
    */
   public final void drawHighlight(Canvas canvas, float x, float y, boolean rtl) {
      if (!TextUtils.isEmpty(this.text)) {
         float progress;
         int state = this.state;
         if (state == STATE_HIDING) {
            progress = this.hideProgress;
         } else if (state == STATE_SHOWING) {
            progress = this.showProgress;
         } else {
            progress = 1.0F;
         }

         int alpha = (int)(progress * 255.0F);
         this.circlePaint.setAlpha(alpha);
         this.textPaint.setAlpha(alpha);
         canvas.drawCircle(x, y, this.textPaint.getTextSize(), this.circlePaint);
         int length = this.text.length();
         this.textPaint.getTextBounds(this.text, 0, length, this.textBounds);
         x -= this.textBounds.exactCenterX();
         y -= this.textBounds.exactCenterY();
         canvas.drawTextRun(this.text, 0, length, 0, length, x, y, rtl, this.textPaint);
      }

   }

   /**
    * Returns fraction times distance, scaled by hideProgress or showProgress while hiding or
    * showing and unscaled in other non-default states, e.g. fraction 0.5, distance 100 and
    * showProgress 0.4 give 20; returns 0 when alignRight is set or state is STATE_DEFAULT.
    */
   public final float computeScale(float fraction, float distance) {
      if (!this.alignRight) {
         int state = this.state;
         if (state != STATE_DEFAULT) {
            float scaled = fraction * distance;
            float progress;
            if (state == STATE_HIDING) {
               progress = this.hideProgress;
            } else {
               if (state != STATE_SHOWING) {
                  return scaled;
               }

               progress = this.showProgress;
            }

            return scaled * progress;
         }
      }

      return 0.0F;
   }
}
