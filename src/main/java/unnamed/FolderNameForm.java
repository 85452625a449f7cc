package unnamed;

import com.lanravik.adapter.view.FontAwareEditText;

/**
 * The name field of a folder together with the window that shows it.
 */
public final class FolderNameForm {
    public final FontAwareEditText nameInput;
    public final FolderEditWindow window;

    public FolderNameForm(FontAwareEditText nameInput, FolderEditWindow window) {
        this.nameInput = nameInput;
        this.window = window;
    }
}
