// EditorActionListener's (AdEditorController, EditText) form (its constructor and its default branch in onEditorAction), moved out of it: the name field's action key in another version's edit-app dialog; its only builder was that dialog (IconLabelUtilsEditDialogCopy, left out), and this version's dialog uses the (AppEditState, EditText) form, so nothing builds this form and it stays out of the build (left-out.txt).
package unnamed;

final class EditorActionListenerAdEditorCopy {
    public EditorActionListener(AdEditorController controller, EditText field) {
        this.kind = -1;
        this.owner = controller;
        this.field = field;
    }

            default: {
                ((AdEditorController) owner).applyTrimmedText();
                field.clearFocus();
                InputMethodManager imm = field.getContext().getSystemService(InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(field.getWindowToken(), 0);
                }
                return true;
            }
}
