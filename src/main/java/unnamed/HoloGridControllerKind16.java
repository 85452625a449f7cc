// Kind 16 of HoloGridController: its CancelHandle.end(), moved out of it with `CancelHandle` from its implements list (the class line was `public final class HoloGridController implements LoadCallback, ValueConverter, TypeProvider, AdLoadCallback, EndListener, CancelHandle, SpanCallback {`): the hide-complete callback of another version's edit-app dialog (reads AdEditorController.dirty); its only builder was that dialog (IconLabelUtilsEditDialogCopy, left out; this version's dialog hands DynamicHolder 22 to setHideCompleteCallback), so nothing builds this kind and it stays out of the build (left-out.txt).
package unnamed;

final class HoloGridControllerKind16 {
    @Override
    public void end() {
        // Runs the action only after the editor reports completion. A null action is ignored.
        if (((AdEditorController) data).dirty) {
            Runnable runnable = (Runnable) holder;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

}
