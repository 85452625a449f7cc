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
      PlayerScope state = this.owner.touchState;
      // Edit mode was ended while the text field had focus; it comes back when the focus leaves.
      if (!hasFocus) {
         ((EditModeController) state.editMode).beginEditMode();
         state.mode = 10;
         this.view.setOnFocusChangeListener(null);
      }

   }
}
