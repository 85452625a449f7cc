// FolderPanel's listener kinds, moved out of their helper-written owners: ConditionalClickListener case 15 (rename button),
// EditorActionListener case 3 and EditorFocusListener case 3 (commit the rename). Only FolderPanel builds these kinds
// (`grep -rn "new ConditionalClickListener(15\|new EditorActionListener(3\|new EditorFocusListener(3" src`), and nothing
// constructs FolderPanel (the desk builds FolderPreview), so with FolderPanel they stay out of the build (left-out.txt).
final class FolderPanelListenerKinds {
    // ConditionalClickListener.onClick
            // FolderPanel: the rename button commits an open rename, or opens the name editor.
            case 15: {
                FolderPanel panel = (FolderPanel) target;
                if (panel.renaming) {
                    panel.commitRename();
                    return;
                }
                if (panel.saving) return;
                panel.renaming = true;
                panel.updateRenameIcon();
                CharSequence shown = panel.titleView.getText();
                panel.originalName = shown == null ? "" : shown.toString();
                EditText edit = panel.nameEdit;
                edit.setText(panel.originalName);
                panel.titleView.setVisibility(View.GONE);
                edit.setVisibility(View.VISIBLE);
                edit.requestFocus();
                edit.selectAll();
                InputMethodManager imm = (InputMethodManager) panel.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
    // EditorActionListener.onEditorAction
            case 3:
                ((FolderPanel) owner).commitRename();
                return true;
    // EditorFocusListener.onFocusChange
            case 3:
                if (!hasFocus) {
                    ((FolderPanel) this.owner).commitRename();
                }
                return;
}
