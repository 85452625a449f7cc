// Kind 25 of TaggedDelegate (its onListLoaded branch), moved out of it: the category wait of another version's edit-app dialog's picker (PickerTask over an AdEditorController); its only builder was IconLabelUtils.showIconPackPicker, moved out with that dialog (IconLabelUtilsEditDialogCopy; this version's dialog loads its categories through IconEditHelper/AppEditState), so nothing builds this kind and it stays out of the build (left-out.txt).
package unnamed;

final class TaggedDelegateKind25 {
    public void onListLoaded(List storedWords) {
        if (kind == 25) {
            // The categories the icon label editor's picker waited for: kept, then the picker reopens.
            // An empty answer does not reopen it (the picker would only register again).
            PickerTask task = (PickerTask) delegate;
            if (storedWords.isEmpty()) {
                return;
            }
            task.holder.listeners.addAll(storedWords);
            ThreadUtils.runOnMain(task);
            return;
        }
    }
}
