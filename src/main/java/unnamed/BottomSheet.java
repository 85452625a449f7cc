/*
 * A full-screen overlay that dims its parent and shows a scrolling vertical list of rows, inset by
 * a 20dp margin and placed relative to the vertical coordinate `position`. `showIn` attaches it
 * after removing any other sheet. `addItem` and `addButton` build the rows. `onMeasure` and
 * `onLayout` fit the list above or below `position` when `expanded` is set. `applyProgress` drives
 * the opening reveal, and `onDraw` paints a growing line during its first phase. `animateDismiss`
 * and `hideImmediately` undo the anchor scaling and scrim and set `finished`, which blocks further
 * dismissal and drawing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.UnaryOperator;

public final class BottomSheet extends ViewGroup {
   public final LinearLayout content;
   public final Paint paint = new Paint();
   public final RectF rect = new RectF();
   public final ScrollView scrollView;
   public final ValueParser theme;
   /**
    * Switches measuring, layout, row sizing and the reveal line to the mode where the list opens
    * from `position` toward the larger half of the screen.
    */
   public boolean expanded;
   /**
    * Set once dismissal starts; `animateDismiss` then returns false and `onDraw` stops drawing the
    * line.
    */
   public boolean finished;
   public float anchorX;
   /**
    * Vertical coordinate in this view's space that the list is laid out against.
    */
   public float position;
   /**
    * Last scrim alpha passed to `setScrim`, kept so the dismiss animation can fade out from it.
    */
   public float scrimAlpha;
   public ValueAnimator animator;
   public View anchorView;
   public UnaryOperator transformer = new TextTransformer(1);
   public final ArrayList items = new ArrayList();
   /**
    * Maps each item key to its row. A repeated key replaces the mapping, but the earlier row stays
    * in `content`.
    */
   public final LinkedHashMap layoutsByKey = new LinkedHashMap();

   public BottomSheet(Context context, ValueParser parser) {
      super(context);
      this.theme = parser;
      this.setBackgroundColor(-1728053248);
      this.setClickable(true);
      // The listener is set on the overlay itself. Because `content` is clickable, taps on the
      // list stop there and only taps on the dimmed area reach this listener.
      this.setOnClickListener(new ClickListener(27, this));
      LinearLayout content = new LinearLayout(context);
      this.content = content;
      content.setOrientation(LinearLayout.VERTICAL);
      int backgroundColor;
      // The list background color is chosen by the theme's dark flag.
      if(!parser.isDark()) {
         backgroundColor = -1;
      } else {
         backgroundColor = -16777216;
      }

      content.setBackgroundColor(backgroundColor);
      content.setClickable(true);
      ScrollView scrollView = new ScrollView(context);
      this.scrollView = scrollView;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      scrollView.addView(content, params);
      this.addView(scrollView);
   }

   // Reveals the sheet horizontally first, then vertically, while shrinking the anchor and fading in the scrim.
   public static void applyProgress(BottomSheet sheet, View anchor, float progress) {
      // Maps progress onto 420 units: width grows over the first 300 and height over the last 120.
      // For example, progress 0.5 gives 210, so scaleX is 0.7 and scaleY is 0. Progress 0.9 gives
      // 378, so scaleX is 1 and scaleY is 0.65.
      float elapsed = progress * 420.0F;
      ScrollView scrollView = sheet.scrollView;
      scrollView.setScaleX(Math.min(1.0F, elapsed / 300.0F));
      scrollView.setScaleY(Math.max(0.0F, (elapsed - 300.0F) / 120.0F));
      float interpolation = InterpolatorFactory.getLinearInterpolator().getInterpolation(progress);
      // At full progress the anchor shrinks to 0.94 and the scrim reaches 0.3.
      anchor.setScaleX(1.0F - 0.06F * interpolation);
      anchor.setScaleY(anchor.getScaleX());
      sheet.setScrim(interpolation * 0.3F);
   }

   private void setScrim(float alpha) {
      this.scrimAlpha = alpha;
      // Alpha is converted from 0..1 to 0..255. For example, 0.3 becomes round(76.5) = 77, so a
      // black scrim with that alpha replaces the background.
      int scrimColor = Color.argb(Math.round(alpha * 255.0F), 0, 0, 0);
      this.setBackgroundColor(scrimColor);
   }

   /**
    * Rows are appended in call order. A row with an action is clickable, single-line and a fixed
    * 48dp tall (56dp when expanded). A row without one wraps its text, gets 8dp vertical padding
    * and a muted color from `pickColor`.
    */
   public final void addItem(String key, CharSequence text, Drawable icon, Runnable action, boolean transform) {
      if(transform) {
         // Only when `transform` is true does `transformer` rewrite the label before it is shown
         // and used as the content description.
         text = (CharSequence)this.transformer.apply(text);
      }

      key.startsWith("shortcut");
      Object defaultPool = ObjectPool.DEFAULT;
      key.startsWith("shortcut");
      text.length();
      ObjectPool item = new ObjectPool(7);
      this.items.add(item);
      Context context = this.getContext();
      LinearLayout row = new LinearLayout(context);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.CENTER_VERTICAL);
      int padding = Math.round(this.dpToPx(16.0F));
      row.setPadding(padding, 0, padding, 0);
      // With an icon, a 24dp image comes before the label, separated by the same 16dp used as
      // horizontal padding.
      if(icon != null) {
         context = this.getContext();
         ImageView iconView = new ImageView(context);
         iconView.setImageDrawable(icon);
         int iconSize = Math.round(this.dpToPx(24.0F));
         LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
         iconParams.rightMargin = padding;
         row.addView(iconView, iconParams);
      }

      context = this.getContext();
      TextView label = new TextView(context);
      label.setText(text);
      float textSize;
      if(this.expanded) {
         textSize = 24.0F;
      } else {
         textSize = 15.0F;
      }

      label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
      int fontWeight;
      if(this.expanded) {
         fontWeight = 300;
      } else {
         fontWeight = 400;
      }

      UiUtils.applyFontWeight(label, fontWeight);
      int textColor;
      if(action == null) {
         textColor = this.theme.pickColor(-10066330, -6513508, -6054253);
      } else if(!this.theme.isDark()) {
         textColor = -16777216;
      } else {
         textColor = -1;
      }

      label.setTextColor(textColor);
      label.setSingleLine(action != null);
      row.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      if(action != null) {
         row.setClickable(true);
         row.setFocusable(true);
         row.setContentDescription(text.toString());
         ClickAction clickAction = new ClickAction(this, action, 0);
         row.setOnClickListener(clickAction);
      }

      int rowHeight;
      if(action != null) {
         float height;
         if(this.expanded) {
            height = 56.0F;
         } else {
            height = 48.0F;
         }

         rowHeight = Math.round(this.dpToPx(height));
      } else {
         // -2 is `WRAP_CONTENT`, so rows without an action grow with their multi-line text.
         rowHeight = -2;
      }

      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
      this.content.addView(row, rowParams);
      this.layoutsByKey.put(key, row);
      if(action == null) {
         row.setPadding(padding, Math.round(this.dpToPx(8.0F)), padding, Math.round(this.dpToPx(8.0F)));
      }
   }

   /**
    * Adds a 32dp color swatch to the given row. Unselected swatches are drawn at 0.7 alpha.
    */
   public final void addButton(ButtonRow row, int color, boolean selected, Runnable action) {
      View button = new View(this.getContext());
      ColorDrawable background = new ColorDrawable(color);
      button.setBackground(background);
      button.setClickable(true);
      float alpha;
      if(selected) {
         alpha = 1.0F;
      } else {
         alpha = 0.7F;
      }

      button.setAlpha(alpha);
      ClickAction clickAction = new ClickAction(this, action, 1);
      button.setOnClickListener(clickAction);
      int size = Math.round(this.dpToPx(32.0F));
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
      row.addView(button, params);
   }

   /**
    * Returns false when already finished or detached. In expanded mode with an anchor, it marks
    * the sheet finished, hides the list, and animates the anchor scale back to 1 and the scrim to
    * 0 over 420ms. Otherwise it detaches at once.
    */
   public final boolean animateDismiss() {
      if(this.finished) {
         return false;
      } else if(this.getParent() == null) {
         return false;
      } else if(this.expanded && this.anchorView != null) {
         // The running reveal is cancelled first so it cannot keep writing scale and scrim values
         // during the dismiss animation.
         ValueAnimator running = this.animator;
         if(running != null) {
            running.cancel();
            this.animator = null;
         }

         // Setting `finished` before animating makes a second call return false instead of
         // starting another animation.
         this.finished = true;
         this.scrollView.setVisibility(View.GONE);
         this.setClickable(false);
         View anchor = this.anchorView;
         float startScale = anchor.getScaleX();
         float startScrim = this.scrimAlpha;
         this.animator = AnimatorUtils.animate(AnimatorUtils.isAnimationDisabled(this.getContext()), 420L, new SwitchableInterpolator(0), new AnimationListener() {
            @Override
            public void onProgress(float progress) {
               float interpolation = InterpolatorFactory.getLinearInterpolator().getInterpolation(progress);
               // Interpolates from the scale captured at the start back to 1. For example, a start
               // of 0.94 at interpolation 0.5 gives 0.97.
               anchor.setScaleX((1.0F - startScale) * interpolation + startScale);
               anchor.setScaleY(anchor.getScaleX());
               BottomSheet.this.setScrim((1.0F - interpolation) * startScrim);
            }
         }, new EndAction(this, 0));
         return true;
      } else {
         this.hideImmediately();
         return true;
      }
   }

   /**
    * Cancels any animation before restoring the anchor, so no later frame overwrites the reset. It
    * then clears the scrim, sets `finished` and removes the sheet from a `ViewGroup` parent.
    */
   public final void hideImmediately() {
      ValueAnimator running = this.animator;
      if(running != null) {
         running.cancel();
         this.animator = null;
      }

      View anchor = this.anchorView;
      if(anchor != null) {
         anchor.setScaleX(1.0F);
         this.anchorView.setScaleY(1.0F);
      }

      this.setScrim(0.0F);
      this.finished = true;
      ViewParent parent = this.getParent();
      if(parent instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)parent;
         group.removeView(this);
      }
   }

   /**
    * With a display density of 2, 16dp becomes 32px.
    */
   public final float dpToPx(float dp) {
      return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics());
   }

   /**
    * The sheet must not already have a parent, since `addView` rejects a child that has one.
    */
   public final void showIn(ViewGroup group, float position) {
      // Iterates from the end because `hideImmediately` removes each other sheet from `group`, and
      // going backwards keeps the remaining indices valid.
      for(int index = group.getChildCount() - 1; index >= 0; --index) {
         View child = group.getChildAt(index);
         if(child instanceof BottomSheet) {
            BottomSheet other = (BottomSheet)child;
            if(other != this) {
               other.hideImmediately();
            }
         }
      }

      this.position = position;
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      group.addView(this, params);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      RectF rect = this.rect;
      rect.setEmpty();
      // Draws only while the sheet is expanded and not being dismissed.
      if(this.expanded && !this.finished) {
         View sheet = this.scrollView;
         // While the sheet is still collapsed vertically, draw the growing horizontal line.
         if(sheet.getScaleY() == 0.0F && sheet.getScaleX() > 0.0F) {
            float left = (float)sheet.getLeft();
            float pivotX = sheet.getPivotX();
            // Starts the line at the list's scaled left edge around its pivot, so the line matches
            // the visible width of the list.
            float lineLeft = (1.0F - sheet.getScaleX()) * pivotX + left;
            String direction;
            if(this.expanded && this.position > this.getHeight() / 2.0F) {
               direction = "up";
            } else {
               direction = "down";
            }

            boolean up = "up".equals(direction);
            float lineTop = this.position;
            // When the list opens upward, the 2dp line sits just above `position` instead of just
            // below it.
            if(up) {
               lineTop -= this.dpToPx(2.0F);
            }

            float width = (float)sheet.getWidth();
            rect.set(lineLeft, lineTop, sheet.getScaleX() * width + lineLeft, this.dpToPx(2.0F) + lineTop);
            // The line color is read from the theme's `position` field.
            int lineColor = this.theme.position;
            Paint paint = this.paint;
            paint.setColor(lineColor);
            canvas.drawRect(rect, paint);
         }
      }
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int margin = Math.round(this.dpToPx(20.0F));
      int height = bottom - top;
      ScrollView scrollView = this.scrollView;
      int measuredHeight = scrollView.getMeasuredHeight();
      int anchorTop = Math.round(this.position);
      // Lowest top that still leaves `margin` below the list. For example, with height 1000, a
      // measured height of 300 and a 20px margin, this is 680.
      int maxTop = height - measuredHeight - margin;
      // Clamps the list to `position` while staying inside the margins. With the numbers above, a
      // position of 900 gives a top of 680.
      int sheetTop = Math.max(margin, Math.min(anchorTop, maxTop));
      if(this.expanded) {
         float position = this.position;
         // In expanded mode the list ends at `position` when that point is in the lower half, and
         // starts there otherwise. A position of 900 gives a top of 600. A position of 200 gives
         // min(200, 680) = 200.
         if(position > height / 2.0F) {
            sheetTop = Math.max(margin, Math.round(position) - measuredHeight);
         } else {
            sheetTop = Math.min(Math.round(position), maxTop);
         }
      }

      scrollView.layout(margin, sheetTop, scrollView.getMeasuredWidth() + margin, sheetTop + measuredHeight);
      if(this.expanded) {
         // The pivot is placed at the anchor's x and at the edge touching `position`, so the
         // reveal grows from that point.
         scrollView.setPivotX(this.anchorX - margin);
         float pivotY;
         if(this.position > height / 2.0F) {
            pivotY = (float)measuredHeight;
         } else {
            pivotY = 0.0F;
         }

         scrollView.setPivotY(pivotY);
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int margin = Math.round(this.dpToPx(20.0F));
      int doubleMargin = margin * 2;
      // The list width is exact: the full width minus both margins, never below zero.
      int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - doubleMargin), MeasureSpec.EXACTLY);
      int maxHeight;
      // Caps the list height to the space on the side it opens toward. In a 1000px view with a
      // 20px margin, a position of 900 gives 880, a position of 200 gives 780, and non-expanded
      // mode gives 960. AT_MOST lets shorter content stay short.
      if(this.expanded) {
         float position = this.position;
         float totalHeight = (float)height;
         if(position > totalHeight / 2.0F) {
            maxHeight = Math.round(position - margin);
         } else {
            maxHeight = Math.round(totalHeight - position - margin);
         }
      } else {
         maxHeight = height - doubleMargin;
      }

      int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxHeight), MeasureSpec.AT_MOST);
      this.scrollView.measure(childWidthSpec, childHeightSpec);
      this.setMeasuredDimension(width, height);
   }

   public void setShortcutsReason(String reason) {
   }

   public void setTargetId(long targetId) {
   }
}
