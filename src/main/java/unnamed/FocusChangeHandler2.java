package unnamed;

import android.view.View;

public final class FocusChangeHandler2 implements View.OnFocusChangeListener {
   public final LauncherTouchController owner;
    public final View view;

   public FocusChangeHandler2(LauncherTouchController owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   @Override
   public final void onFocusChange(View focusedView, boolean hasFocus) {
      DragState state = this.owner.dragState;
      if (!hasFocus) {
         ((EditModeController) state.controller).finish();
         state.mode = 10;
         this.view.setOnFocusChangeListener(null);
      }

   }
}
