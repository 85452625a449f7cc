/*
 * Records a ViewGroup's clipChildren and clipToPadding values at construction; later changes to
 * the group do not reach these final fields.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupClipState {
   public final ViewGroup viewGroup;
   public final boolean clipChildren;
   public final boolean clipToPadding;

   public ViewGroupClipState(ViewGroup viewGroup) {
      this.viewGroup = viewGroup;
      this.clipChildren = viewGroup.getClipChildren();
      this.clipToPadding = viewGroup.getClipToPadding();
   }
}
