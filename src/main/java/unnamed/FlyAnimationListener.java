/*
 * Moves one drawable from the render's center toward a target point, one step per TimeAnimator
 * tick. Each tick recomputes the start as the drawable's top-left when centered on render.center.
 * It then interpolates the drawable's point in render.itemsById by elapsed time over duration and
 * publishes that progress in render.progress. Once the duration is reached it removes the point,
 * ends the animator and resets progress. Every tick requests a redraw of render.rootView.
 */
package unnamed;

import android.animation.TimeAnimator;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

public final class FlyAnimationListener implements TimeAnimator.TimeListener {
   public final PointF currentPosition;
   public final Drawable drawable;
   public final int duration;
   public final TimeAnimator animator;
   public final DraggingPlayerRender owner;
   public final PointF targetPosition;

   public FlyAnimationListener(DraggingPlayerRender owner, PointF currentPosition, Drawable drawable, int duration, PointF targetPosition, TimeAnimator animator) {
      this.owner = owner;
      this.currentPosition = currentPosition;
      this.drawable = drawable;
      this.duration = duration;
      this.targetPosition = targetPosition;
      this.animator = animator;
   }

   @Override
   public final void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
      DraggingPlayerRender render = this.owner;
      float dropX = render.center.x;
      Drawable drawable = this.drawable;
      // The start is recomputed on each tick, so it follows render.center if that moves during the
      // flight.
      float startX = dropX - (float)drawable.getBounds().width() / 2.0F;
      PointF current = this.currentPosition;
      current.x = startX;
      current.y = render.center.y - (float)drawable.getBounds().height() / 2.0F;
      PointF cached = (PointF)render.itemsById.get(drawable);
      PointF point = cached;
      // The point is created on the first tick for this drawable and reused on later ticks.
      if (cached == null) {
         point = new PointF();
         render.itemsById.put(drawable, point);
      }

      // Progress is elapsed time over duration: 150 ms of 300 ms gives 0.5. It is not clamped, so
      // a last tick at 320 ms gives about 1.07.
      float progress = (float)totalTime * 1.0F / (float)this.duration;
      render.progress = progress;
      float from = current.x;
      PointF target = this.targetPosition;
      float to = target.x;
      point.x = MathUtils.interpolate(from, to, progress, to);
      from = current.y;
      to = target.y;
      point.y = MathUtils.interpolate(from, to, progress, to);
      // With a duration of 0, the first tick already ends the animation.
      if (totalTime >= (long)this.duration) {
         render.itemsById.remove(drawable);
         this.animator.end();
         render.progress = 0.0F;
      }

      render.rootView.postInvalidateOnAnimation();
   }
}
