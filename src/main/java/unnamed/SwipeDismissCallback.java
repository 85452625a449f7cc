/*
 * Drag callback for a SwipeDismissBehavior. It lets one pointer at a time drag a child
 * horizontally and fades the child by its distance from where the drag began. On release the child
 * either settles back or is sent one width to a side as a dismissal. Vertical movement is locked
 * to the child's current top. Drag state changes pause or resume a countdown on the host's
 * AnimatedViewHolder through GridLayoutResult.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissCallback extends AppUiHelper {
   public final SwipeDismissBehavior swipeBehavior;
   /**
    * The child's left edge when it was captured; it anchors clamping, fading and settle targets.
    */
   public int initialLeft;
   /**
    * The pointer holding the drag, or -1 when none holds it; it is reset on release.
    */
   public int activePointerId;

   public SwipeDismissCallback(SwipeDismissBehavior behavior) {
      this.swipeBehavior = behavior;
      this.activePointerId = -1;
   }

   @Override
   public final boolean tryCaptureView(View child, int pointerId) {
      int activePointerId = this.activePointerId;
      // Another pointer is refused while one holds the drag, and behavior.v(child) must also
      // return true.
      return (activePointerId == -1 || activePointerId == pointerId) && swipeBehavior.v(child);
   }

   @Override
   public final void onViewCaptured(View child, int pointerId) {
      this.activePointerId = pointerId;
      this.initialLeft = child.getLeft();
      ViewParent parent = child.getParent();
      if (parent != null) {
         SwipeDismissBehavior behavior = swipeBehavior;
         // behavior.d is true only while the disallow-intercept request runs.
         behavior.d = true;
         parent.requestDisallowInterceptTouchEvent(true);
         behavior.d = false;
      }

   }

   @Override
   public final void onViewDragStateChanged(int state) {
      ActionHandlerHost host = swipeBehavior.b;
      if (host != null) {
         AnimatedViewHolder holder = (AnimatedViewHolder) host.target;
         CountdownTarget callback = holder.countdownCallback;
         // States 1 and 2 pause the countdown and state 0 resumes it; any other value changes
         // nothing.
         if (state != 0) {
            if (state == 1 || state == 2) {
               GridLayoutResult.getInstance().pauseCountdown(callback);
            }
         } else {
            GridLayoutResult.getInstance().resumeCountdown(callback);
         }
      }

   }

   @Override
   public final void onViewPositionChanged(View child, int left, int top) {
      float startDistance = (float)child.getWidth();
      SwipeDismissBehavior behavior = swipeBehavior;
      startDistance *= behavior.f;
      float endDistance = (float)child.getWidth();
      endDistance *= behavior.g;
      float distance = (float)Math.abs(left - initialLeft);
      // Alpha falls linearly between the two distances. With width 200, f 0.1 and g 0.6, start is
      // 20 and end is 120, so a drag of 70 gives 1 - 50/100 = 0.5.
      if (distance <= startDistance) {
         child.setAlpha(1.0F);
      } else if (distance >= endDistance) {
         child.setAlpha(0.0F);
      } else {
         float alpha = Math.max(0.0F, 1.0F - (distance - startDistance) / (endDistance - startDistance));
         child.setAlpha(Math.min(alpha, 1.0F));
      }

   }

   @Override
   public final void onViewReleased(View child, float xVelocity, float yVelocity) {
      // The pointer is released first, so a new drag can be captured while this one settles.
      this.activePointerId = -1;
      int width = child.getWidth();
      boolean dismiss = false;
      SwipeDismissBehavior behavior = swipeBehavior;
      int targetLeft;
      settle: {
         // Without a fling, the child must have moved at least half its width to be dismissed.
         // With width 300 the threshold is 150, so an offset of 149 settles back.
         if (xVelocity != 0.0F) {
            boolean rtl;
            if (child.getLayoutDirection() == 1) {
               rtl = true;
            } else {
               rtl = false;
            }

            int direction = behavior.e;
            // A fling against the allowed swipe direction settles back to the start
            if (direction != 2 && (direction == 0 ? rtl ? !(xVelocity < 0.0F) : !(xVelocity > 0.0F)
                    : direction != 1 || (rtl ? !(xVelocity > 0.0F) : !(xVelocity < 0.0F)))) {
               targetLeft = initialLeft;
               break settle;
            }
         } else {
            int offset = child.getLeft() - initialLeft;
            int threshold = Math.round((float)child.getWidth() * 0.5F);
            if (Math.abs(offset) < threshold) {
               targetLeft = initialLeft;
               break settle;
            }
         }

         // A leftward fling goes one width left. Otherwise the child goes toward the side it now
         // sits on: initialLeft 0, width 300, left -160 and no velocity give a target of -300.
         if (!(xVelocity < 0.0F)) {
            int left = child.getLeft();
            int origin = initialLeft;
            if (left >= origin) {
               targetLeft = origin + width;
            } else {
               targetLeft = initialLeft - width;
            }
         } else {
            targetLeft = initialLeft - width;
         }
         dismiss = true;
      }

      // When behavior.a.o(targetLeft, top) returns true, a UiActionRunnable carrying the dismiss
      // flag is posted for the next animation frame. Otherwise a dismissed child is hidden at once
      // through the host.
      if (behavior.a.o(targetLeft, child.getTop())) {
         child.postOnAnimation(new UiActionRunnable(behavior, child, dismiss, 11));
      } else if (dismiss) {
         ActionHandlerHost host = behavior.b;
         if (host != null) {
            host.hideView(child);
         }
      }

   }

   @Override
   public final int clampViewPositionHorizontal(View child, int left) {
      boolean rtl;
      if (child.getLayoutDirection() == 1) {
         rtl = true;
      } else {
         rtl = false;
      }

      // Direction 0 allows only rightward movement in LTR and leftward in RTL, 1 the reverse, and
      // any other value one width either way. Layout direction 1 is RTL. Example: initialLeft 0,
      // width 300, direction 0 and LTR clamp to [0, 300].
      int direction = swipeBehavior.e;
      int min;
      int max;
      if (direction == 0) {
         min = initialLeft;
         if (rtl) {
            min -= child.getWidth();
            max = initialLeft;
         } else {
            max = child.getWidth();
            max += min;
         }
      } else if (direction == 1) {
         min = initialLeft;
         if (rtl) {
            max = child.getWidth();
            max += min;
         } else {
            min -= child.getWidth();
            max = initialLeft;
         }
      } else {
         min = initialLeft - child.getWidth();
         max = initialLeft + child.getWidth();
      }

      left = Math.min(Math.max(min, left), max);
      return left;
   }

   @Override
   public final int clampViewPositionVertical(View child, int top) {
      return child.getTop();
   }

   @Override
   public final int getDragRange(View child) {
      return child.getWidth();
   }
}
