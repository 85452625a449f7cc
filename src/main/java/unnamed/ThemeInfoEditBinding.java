package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * View binding of theme_info_edit_layout: the name and description fields with their input
 * layouts, the save button, the group card and the scroll container.
 */
public final class ThemeInfoEditBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout groupHost;
    public final MaterialButton saveButton;
    public final TextInputEditText descriptionEdit;
    public final TextInputLayout descriptionInput;
    /** The root again, as the layout that holds the content. */
    public final ConstraintLayout contentLayout;
    public final DnaDampedNestContainer scroll;
    public final TextInputEditText nameEdit;
    public final TextInputLayout nameInput;

    public ThemeInfoEditBinding(ConstraintLayout root, LinearLayout groupHost, MaterialButton saveButton,
            TextInputEditText descriptionEdit, TextInputLayout descriptionInput, ConstraintLayout contentLayout,
            DnaDampedNestContainer scroll, TextInputEditText nameEdit, TextInputLayout nameInput) {
        this.root = root;
        this.groupHost = groupHost;
        this.saveButton = saveButton;
        this.descriptionEdit = descriptionEdit;
        this.descriptionInput = descriptionInput;
        this.contentLayout = contentLayout;
        this.scroll = scroll;
        this.nameEdit = nameEdit;
        this.nameInput = nameInput;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
