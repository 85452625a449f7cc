package unnamed;

import android.view.View;

/**
 * Reacts to a text editor gaining or losing focus: the desk's title editing ends (keeping the
 * text) when the editor loses focus.
 */
public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public EditorFocusListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 3:
                if (!hasFocus) {
                    ((FolderPanel) this.owner).commitRename();
                }
                return;
            default:
                if (!hasFocus) {
                    ((DeskWorkspace) this.owner).finishEditing(true);
                }
        }
    }
}
