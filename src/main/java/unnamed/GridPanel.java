/*
 * Grid container set up as a scrolling widget page whose grid helper is a new SelectionController.
 * The measure callbacks turn content overflow and column offsets into layout values. refresh
 * resets the helper before clearing the container's state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class GridPanel extends AlignGridContainer {
   public int innerBottomPadding;

   @Override
   public final int getType() {
      return 2;
   }

   @Override
   public int getGridExtendType() {
      return 1;
   }

   /** The widget pages (glance, minimal widget page) take widgets only (GlanceModule.filterWidgetForms). */
   @Override
   public int getAcceptedType() {
      return 2;
   }

   @Override
   public void onInitialize() {
      super.onInitialize();
      this.setScrollOrientation(1);
      this.setLayoutValue(1, 0);
      this.setLayoutValue(4, 0);
   }

   @Override
   public void onRowsMeasured(int rowDelta, int contentHeight) {
      // Extra scroll room is the overflow past the view, plus the inner bottom padding, plus
      // 200dp. For example, content 1500px, height 1200px, padding 40px and 200dp = 550px give 300
      // + 40 + 550 = 890.
      int overflow = Math.max(0, contentHeight - this.getHeight());
      this.setLayoutValue(3, overflow + this.innerBottomPadding + AppUtils5.dipToPx(200.0F));
      this.gridHelper.notifyRow(this.getGridRow() + rowDelta);
   }

   @Override
   public final void onColumnsMeasured(int offset) {
      // Clamps toward zero on the side that matches the layout direction. In LTR, offset 1000 with
      // width 800 gives 200 and offset 500 gives 0; in RTL the result is never positive.
      this.setLayoutValue(5, this.isRtl() ? Math.min(offset + this.getWidth(), 0) : Math.max(0, offset - this.getWidth()));
   }

   @Override
   public final boolean isPartialRowEnabled() {
      return true;
   }

   public GridPanel(Context context) {
      super(context);
   }

   @Override
   public final View asView() {
      return this;
   }

   @Override
   public final boolean isDragging() {
      return false;
   }

   @Override
   public final GridLayoutInterface getGridLayout() {
      return this;
   }

   @Override
   public final DropSession createGridHelper() {
      return new SelectionController(this);
   }

   @Override
   public final void refresh() {
      // The helper may be null. When present it is reset, cancelled and handed a result with no
      // context, in that order, and resetState runs either way.
      if (this.gridHelper != null) {
         this.gridHelper.onReset();
         this.gridHelper.onCancel();
         this.gridHelper.onResult((ComponentContext) null, this);
      }

      this.resetState();
   }

   public void setInnerBottomPadding(int padding) {
      this.innerBottomPadding = padding;
   }
}
