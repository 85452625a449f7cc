/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent into public final
 * fields. They are read once, at construction, through the shared BackEventHelper instance, so
 * later changes to the event do not reach this object. toString lists the four fields in the order
 * touchX, touchY, progress, swipeEdge.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventCompat {
   public final float progress;
   public final int swipeEdge;
   public final float touchX;
   public final float touchY;

   public BackEventCompat(BackEvent event) {
      BackEventHelper helper = BackEventHelper.instance;
      float x = helper.readTouchX(event);
      float y = helper.readTouchY(event);
      float progress = helper.readProgress(event);
      int edge = helper.readSwipeEdge(event);
      this.touchX = x;
      this.touchY = y;
      this.progress = progress;
      this.swipeEdge = edge;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("BackEventCompat{touchX=");
      builder.append(this.touchX);
      builder.append(", touchY=");
      builder.append(this.touchY);
      builder.append(", progress=");
      builder.append(this.progress);
      builder.append(", swipeEdge=");
      builder.append(this.swipeEdge);
      builder.append("}");
      return builder.toString();
   }
}
