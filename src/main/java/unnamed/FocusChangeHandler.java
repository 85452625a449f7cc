/*
 * Focus listener whose behaviour is chosen by mode, with first and second holding the objects that
 * mode needs. Mode 0 reacts to a desk view gaining focus. Every other mode commits a folder name
 * when its field loses focus.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
   public final int mode;
   public final Object first;
   public final Object second;

   public FocusChangeHandler(int mode, Object first, Object second) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      int mode = this.mode;
      Object second = this.second;
      Object first = this.first;
      switch (mode) {
         case 0: {
            FocusSource source = (FocusSource) first;
            DeskView deskView = (DeskView) second;
            // Nothing happens while the source is suppressed. Otherwise the state machine runs a
            // guarded PlaybackSwitch with false, and the desk view refreshes from the result.
            if (hasFocus && !source.suppressed) {
               ConnectionStateMachine state = deskView.state;
               deskView.refreshState(state.tryGuarded(new PlaybackSwitch(state, false)));
               // The state code is read after the switch has run, and the search bar is activated
               // unless it is 6.
               if (state.code != 6) {
                  deskView.folderPanel.searchBar.activate();
               }
            }
            return;
         }
         default: {
            MetroFolderView folderView = (MetroFolderView) first;
            TextConsumer consumer = (TextConsumer) second;
            EditText nameField = folderView.nameField;
            // Losing focus commits the entered name and locks the field again
            if (!hasFocus) {
               consumer.accept(nameField.getText().toString());
               nameField.setCursorVisible(false);
               nameField.setFocusable(false);
               nameField.setFocusableInTouchMode(false);
               // stopEditing is only called when the folder view is still in editing mode.
               if (folderView.editing) {
                  folderView.stopEditing();
               }
            }
            return;
         }
      }
   }
}
