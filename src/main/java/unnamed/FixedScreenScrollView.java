/*
 * ScrollView whose mode, fixed at construction, changes measuring and press handling. Mode 2 caps
 * its height at the screen height less 96dp. Modes 0 and 1 report that a child's pressed state
 * should not be delayed.
 */
package unnamed;

import android.content.Context;
import android.widget.ScrollView;

public final class FixedScreenScrollView extends ScrollView {
   public final int mode;

   public FixedScreenScrollView(Context context, int mode) {
      super(context);
      this.mode = mode;
   }

   @Override
   public final void onMeasure(int widthSpec, int heightSpec) {
      switch(this.mode) {
      case 0:
      default:
         super.onMeasure(widthSpec, heightSpec);
         break;
      case 1:
         super.onMeasure(widthSpec, heightSpec);
         break;
      case 2:
         // cap the height at the screen height minus 96dp
         int offset = DisplayUtils.dpToPxInt(96);
         // Math.max keeps the cap at least 1px. E.g. if the offset exceeds the screen height, the
         // cap becomes 1 rather than zero or negative.
         int maxHeight = Math.max(1, this.getResources().getDisplayMetrics().heightPixels - offset);
         // AT_MOST lets content be shorter than the cap but never taller; the parent's height spec
         // is ignored in this mode.
         super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
         break;
      case 3:
         super.onMeasure(widthSpec, heightSpec);
      }

   }

   @Override
   public final boolean shouldDelayChildPressedState() {
      switch(this.mode) {
      case 0:
         return false;
      case 1:
         return false;
      default:
         return super.shouldDelayChildPressedState();
      }
   }
}
