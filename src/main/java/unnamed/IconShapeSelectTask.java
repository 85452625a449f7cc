/*
 * Runnable that moves the radio-style selection in an IconShapeDisplayView to the shape called
 * name. Each run first deselects the rows for the view's current shape and current custom key,
 * then stores name as the selected shape. Action 0 leaves re-highlighting to selectCurrentRow,
 * while any other action directly marks the shape row stored under name.
 */
package unnamed;

import com.lanravik.ui.wrap.IconShapeDisplayView;

public final class IconShapeSelectTask implements Runnable {
   public final int action;
   public final IconShapeDisplayView view;
   public final String name;

   public IconShapeSelectTask(IconShapeDisplayView iconShapeDisplayView, String name, int action) {
      this.action = action;
      this.view = iconShapeDisplayView;
      this.name = name;
   }

   @Override
   public final void run() {
      int action = this.action;
      String name = this.name;
      IconShapeDisplayView view = this.view;
      // Both branches must clear the old rows before selectedShape is overwritten, since the old
      // key is only reachable through that field.
      switch(action) {
      case 0:
         IconShapeDisplayView.setRowSelected((RadioChoiceViews)view.shapeRows.get(view.selectedShape), false);
         IconShapeDisplayView.setRowSelected((RadioChoiceViews)view.customRows.get(view.selectedCustomKey), false);
         view.selectedShape = name;
         IconShapeDisplayView.selectCurrentRow(view);
         break;
      default:
         IconShapeDisplayView.setRowSelected((RadioChoiceViews)view.shapeRows.get(view.selectedShape), false);
         IconShapeDisplayView.setRowSelected((RadioChoiceViews)view.customRows.get(view.selectedCustomKey), false);
         view.selectedShape = name;
         IconShapeDisplayView.setRowSelected((RadioChoiceViews)view.shapeRows.get(name), true);
      }

   }
}
