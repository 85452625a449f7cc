// Kind 0 of FocusChangeHandler, moved out of it: another version's desk-focus step (FocusSource and StartView's folderPanel.inputHelper, which this version lacks); nothing in this version builds kind 0 (`grep -rn "new FocusChangeHandler(" src`: only MetroFolderView's kind 1), so it stays out of the build (left-out.txt).
package unnamed;

final class FocusChangeHandlerKind0 {
         case 0: {
            FocusSource source = (FocusSource) first;
            DeskView deskView = (DeskView) second;
            // Acts only when focus is gained and the source is not suppressed.
            if (hasFocus && !source.suppressed) {
               ConnectionStateMachine state = deskView.state;
               deskView.refreshState(state.tryGuarded(new PlaybackSwitch(state, false)));
               // The state code is read after the refresh, so the input helper starts unless the
               // new code is 6.
               if (state.code != 6) {
                  deskView.folderPanel.inputHelper.activate();
               }
            }
            return;
         }
}
