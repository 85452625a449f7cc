package unnamed;

import com.lanravik.adapter.view.FontAwareEditText;

/** The form in which a folder is named: its edit window and the name field. */
public final class FolderNameForm {
    public final FolderEditWindow window;
    public final FontAwareEditText nameInput;

    public FolderNameForm(FolderEditWindow window, FontAwareEditText nameInput) {
        this.window = window;
        this.nameInput = nameInput;
    }
}
