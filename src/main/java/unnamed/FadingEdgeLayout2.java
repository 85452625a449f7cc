/*
 * Draws its children into an offscreen layer and then fades the content out toward each padded
 * edge. Each edge has a rect covering its fade length and a paint whose linear gradient is applied
 * with DST_IN, so the layer's alpha is multiplied by the gradient. The bits of dirtyFlags (1 top,
 * 2 bottom, 4 left, 8 right) mark which masks must be rebuilt; size and padding changes set all
 * four, and dispatchDraw rebuilds and clears them before drawing. Rects and paints are created on
 * first use and reused, with only the shader replaced.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

public final class FadingEdgeLayout2 extends CustomFrameLayout {
   public Rect topRect;
   public Rect bottomRect;
   public Rect leftRect;
   public Rect rightRect;
   public Paint topPaint;
   public Paint leftPaint;
   public Paint bottomPaint;
   public Paint rightPaint;
   /**
    * Transparent to opaque black, so the top and left fades are clear at the outer edge;
    * bottomColors reverses this for the bottom and right.
    */
   public final int[] topColors = new int[]{0, -16777216};
   public final int[] bottomColors = new int[]{-16777216, 0};
   public int topFadeLength;
   public int bottomFadeLength;
   public int leftFadeLength;
   public int rightFadeLength;
   public final PorterDuffXfermode fadeXfermode;
   public int dirtyFlags;
   public int viewWidth;
   public int viewHeight;
   /**
    * Computed on the first draw from the four fade lengths and cached from then on.
    */
   public Boolean hasFadingEdges;

   public FadingEdgeLayout2(Context context) {
      super(context, 0);
      // Every edge starts with a 5 dp fade.
      int length = LauncherUtils.dpToPxInt(5.0F);
      this.rightFadeLength = length;
      this.leftFadeLength = length;
      this.bottomFadeLength = length;
      this.topFadeLength = length;
      this.fadeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
   }

   /** The (context, 0) form skips init, so this is never called; the constructor sets up. */
   @Override
   public final void setUp() {
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.viewWidth = w;
      this.viewHeight = h;
      // A width or height change rebuilds all four masks (1 | 2 | 4 | 8), since each mask depends
      // on both dimensions.
      if (w != oldw) {
         this.dirtyFlags |= 15;
      }

      if (h != oldh) {
         this.dirtyFlags |= 15;
      }

   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      // Zero size skips the offscreen layer.
      if (this.getVisibility() == View.GONE || this.viewWidth == 0 || this.viewHeight == 0) {
         super.dispatchDraw(canvas);
      } else {
         if (this.hasFadingEdges == null) {
            this.hasFadingEdges = this.topFadeLength > 0 || this.bottomFadeLength > 0 || this.leftFadeLength > 0 || this.rightFadeLength > 0;
         }

         if (this.hasFadingEdges) {
            if (this.dirtyFlags > 0) {
               PorterDuffXfermode xfermode = this.fadeXfermode;
               if ((this.dirtyFlags & 1) == 1) {
                  this.dirtyFlags &= -2;
                  // The fade is limited to the padded content height. For example, with height
                  // 100, padding 10 and 10 and topFadeLength 14, the rect spans y 10 to 24; a fade
                  // of 200 would be cut to 80.
                  int available = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                  int length = Math.min(this.topFadeLength, available);
                  int left = this.getPaddingLeft();
                  int top = this.getPaddingTop();
                  int right = this.getWidth() - this.getPaddingRight();
                  int bottom = length + top;
                  if (this.topRect == null) {
                     this.topRect = new Rect();
                  }

                  this.topRect.set(left, top, right, bottom);
                  if (this.topPaint == null) {
                     Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                     this.topPaint = paint;
                     paint.setXfermode(xfermode);
                  }

                  float x0 = (float)left;
                  float y0 = (float)top;
                  float y1 = (float)bottom;
                  LinearGradient gradient = new LinearGradient(x0, y0, x0, y1, this.topColors, null, Shader.TileMode.CLAMP);
                  this.topPaint.setShader(gradient);
               }

               if ((this.dirtyFlags & 4) == 4) {
                  this.dirtyFlags &= -5;
                  int available = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                  int length = Math.min(this.leftFadeLength, available);
                  int left = this.getPaddingLeft();
                  int top = this.getPaddingTop();
                  int right = length + left;
                  int bottom = this.getHeight() - this.getPaddingBottom();
                  if (this.leftPaint == null) {
                     this.leftRect = new Rect();
                  }

                  this.leftRect.set(left, top, right, bottom);
                  if (this.leftPaint == null) {
                     Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                     this.leftPaint = paint;
                     paint.setXfermode(xfermode);
                  }

                  float x0 = (float)left;
                  float y0 = (float)top;
                  float x1 = (float)right;
                  LinearGradient gradient = new LinearGradient(x0, y0, x1, y0, this.topColors, null, Shader.TileMode.CLAMP);
                  this.leftPaint.setShader(gradient);
               }

               if ((this.dirtyFlags & 2) == 2) {
                  this.dirtyFlags &= -3;
                  int available = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
                  int length = Math.min(this.bottomFadeLength, available);
                  int left = this.getPaddingLeft();
                  // The rect sits at the bottom of the content area; with height 100, padding 10
                  // and 10 and length 14, top = 10 + 80 - 14 = 76 and bottom = 90.
                  int top = this.getPaddingTop() + available - length;
                  int right = this.getWidth() - this.getPaddingRight();
                  int bottom = length + top;
                  if (this.bottomRect == null) {
                     this.bottomRect = new Rect();
                  }

                  this.bottomRect.set(left, top, right, bottom);
                  if (this.bottomPaint == null) {
                     Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                     this.bottomPaint = paint;
                     paint.setXfermode(xfermode);
                  }

                  float x0 = (float)left;
                  float y0 = (float)top;
                  float y1 = (float)bottom;
                  LinearGradient gradient = new LinearGradient(x0, y0, x0, y1, this.bottomColors, null, Shader.TileMode.CLAMP);
                  this.bottomPaint.setShader(gradient);
               }

               if ((this.dirtyFlags & 8) == 8) {
                  this.dirtyFlags &= -9;
                  int available = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                  int length = Math.min(this.rightFadeLength, available);
                  // The rect is aligned to the right edge of the content area, the same way the
                  // bottom rect is aligned to the bottom edge.
                  int left = this.getPaddingLeft() + available - length;
                  int top = this.getPaddingTop();
                  int right = length + left;
                  int bottom = this.getHeight() - this.getPaddingBottom();
                  if (this.rightRect == null) {
                     this.rightRect = new Rect();
                  }

                  this.rightRect.set(left, top, right, bottom);
                  if (this.rightPaint == null) {
                     Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                     this.rightPaint = paint;
                     paint.setXfermode(xfermode);
                  }

                  float x0 = (float)left;
                  float y0 = (float)top;
                  float x1 = (float)right;
                  LinearGradient gradient = new LinearGradient(x0, y0, x1, y0, this.bottomColors, null, Shader.TileMode.CLAMP);
                  this.rightPaint.setShader(gradient);
               }
            }

            // The layer covers the whole view, so DST_IN changes only the children drawn into it;
            // restoreToCount then composites the faded result onto the canvas.
            int saveCount = canvas.saveLayer(0.0F, 0.0F, (float)this.viewWidth, (float)this.viewHeight, (Paint)null, 31);
            super.dispatchDraw(canvas);
            // An edge whose fade length is 0 is skipped.
            if (this.topFadeLength > 0) {
               canvas.drawRect(this.topRect, this.topPaint);
            }

            if (this.bottomFadeLength > 0) {
               canvas.drawRect(this.bottomRect, this.bottomPaint);
            }

            if (this.leftFadeLength > 0) {
               canvas.drawRect(this.leftRect, this.leftPaint);
            }

            if (this.rightFadeLength > 0) {
               canvas.drawRect(this.rightRect, this.rightPaint);
            }

            canvas.restoreToCount(saveCount);
         } else {
            super.dispatchDraw(canvas);
         }
      }

   }

   @Override
   public final void setPadding(int left, int top, int right, int bottom) {
      // The rects are inset by padding, so any padding change invalidates all four masks; they are
      // rebuilt on the next draw.
      if (this.getPaddingLeft() != left) {
         this.dirtyFlags |= 15;
      }

      if (this.getPaddingTop() != top) {
         this.dirtyFlags |= 15;
      }

      if (this.getPaddingRight() != right) {
         this.dirtyFlags |= 15;
      }

      if (this.getPaddingBottom() != bottom) {
         this.dirtyFlags |= 15;
      }

      super.setPadding(left, top, right, bottom);
   }
}
