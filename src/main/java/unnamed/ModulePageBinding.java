package unnamed;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;

/** View binding of its layout: the views that its page looks up, with the layout root as root. */
public final class ModulePageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ModulePageBoardView board;
    public final MaterialButton presetButton;

    public ModulePageBinding(ConstraintLayout rootView, ModulePageBoardView board, MaterialButton presetButton) {
        this.rootView = rootView;
        this.board = board;
        this.presetButton = presetButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
