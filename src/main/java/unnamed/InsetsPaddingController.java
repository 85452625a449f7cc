/*
 * Keeps a panel's padding and a bar's visibility in step with window insets. The constructor
 * registers an inset listener and an inset callback on the panel, and applyInsets does the work.
 * applyInsets reads the insets of mask 135 and type 8, shows or hides visibilityView, pads
 * paddingView and the panel to match, and refreshes the panel's item count when the bar appears.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import java.util.WeakHashMap;

public final class InsetsPaddingController {
   public final OverlayRecyclerView paddingView;
   public final TerminalPanel container;
   public final int horizontalPadding;
   public boolean isVisible;
   public boolean active;
   public final TabScrollerView visibilityView;
   /**
    * Used as paddingView's top padding; a new value only takes effect on the next applyInsets
    * call.
    */
   public int topPadding;

   public InsetsPaddingController(TerminalPanel panel, TabScrollerView actionBar, OverlayRecyclerView navigationView, int padding) {
      this.container = panel;
      this.visibilityView = actionBar;
      this.paddingView = navigationView;
      this.horizontalPadding = padding;
      TransportHost insetsHandler = new TransportHost(5, this);
      WeakHashMap viewMap = AnimationCompat.viewMap;
      AnimationCompat.setOnApplyInsetsListener(panel, insetsHandler);
      AnimationCompat.setInsetsCallback(panel, new InsetsPaddingCallback(this));
   }

   public final void applyInsets(WindowInsetsCompat insets) {
      Insets bars = insets.getInsets(135);
      WindowInsetsCompat impl = insets;
      int lowerBottom = impl.getInsets(8).bottom;
      boolean wasVisible = this.isVisible;
      // shown while type 8 is visible or reaches above the other insets
      this.isVisible = impl.isVisible(8) || lowerBottom > bars.bottom;
      int visibility = this.isVisible ? 0 : 8;
      this.visibilityView.setVisibility(visibility);
      int topPadding = this.topPadding;
      int rightPadding = 0;
      if (this.isVisible) {
         // This reserves 52 dp on the right only while the bar shows; for example, a density of
         // 2.0 gives 104 px.
         rightPadding = Math.round(this.container.getResources().getDisplayMetrics().density * 52.0F);
      }

      this.paddingView.setPadding(0, topPadding, rightPadding, 0);
      // The bottom padding takes the taller of the two insets; for example, a lowerBottom of 300
      // and a bars.bottom of 48 give 300. The left and right sides add horizontalPadding to the
      // bar insets.
      this.container.setPadding(bars.left + this.horizontalPadding, 0, this.horizontalPadding + bars.right, Math.max(lowerBottom, bars.bottom));
      // wasVisible was captured before isVisible was recomputed, so this runs only on a change
      // from hidden to shown.
      if (this.isVisible && !wasVisible) {
         this.container.updateItemCount();
      }

   }
}
