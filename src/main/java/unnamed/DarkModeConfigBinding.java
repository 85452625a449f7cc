package unnamed;

import binding.ViewBinding;

import com.lanravik.launcher.one.settings.view.DarkModePreviewView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the dark mode settings page.
 */
public final class DarkModeConfigBinding implements ViewBinding {
    public final DnaDampedNestContainer root;
    public final DnaLabel footer;
    public final DarkModePreviewView preview;

    public DarkModeConfigBinding(DnaDampedNestContainer root, DnaLabel footer, DarkModePreviewView preview) {
        this.root = root;
        this.footer = footer;
        this.preview = preview;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return root;
    }
}
