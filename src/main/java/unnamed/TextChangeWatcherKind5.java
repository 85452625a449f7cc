// Kind 5 of TextChangeWatcher (its afterTextChanged case), moved out of it: the name field watcher of another version's edit-app dialog (AdEditorController); its only builder was that dialog (IconLabelUtilsEditDialogCopy, left out: this version's dialog, IconEditHelper.createEditIconLabelDialog, watches its field with its own listeners), so nothing builds this kind and it stays out of the build (left-out.txt).
package unnamed;

final class TextChangeWatcherKind5 {
            case 5:
                ((AdEditorController) this.target).editedText = editable == null ? "" : editable.toString();
                return;
}
