package unnamed;

import binding.ViewBinding;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/**
 * Views of the terminal startup commands page.
 */
public final class CliStartupBinding implements ViewBinding {
    public final DnaScrollView root;
    public final EditText commands;
    public final TextView proBadge;
    public final MaterialButton save;

    public CliStartupBinding(DnaScrollView root, EditText commands, TextView proBadge, MaterialButton save) {
        this.root = root;
        this.commands = commands;
        this.proBadge = proBadge;
        this.save = save;
    }

    @Override
    public DnaScrollView getRoot() {
        return root;
    }
}
