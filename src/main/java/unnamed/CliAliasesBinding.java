package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import binding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class CliAliasesBinding implements ViewBinding {
    public final DnaScrollView rootView;
    public final MaterialButton addButton;
    public final LinearLayout aliasContainer;

    public CliAliasesBinding(DnaScrollView rootView, MaterialButton addButton, LinearLayout aliasContainer) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.aliasContainer = aliasContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
