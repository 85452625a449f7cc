package unnamed;

import android.view.View;

import com.lanravik.adapter.ui.wrapper.impl.SwitchWrapperView;

/**
 * The views of a setting row with a switch.
 */
public final class SwitchHolder {
    public final View root;
    public final SwitchWrapperView toggle;

    public SwitchHolder(View root, SwitchWrapperView toggle) {
        this.root = root;
        this.toggle = toggle;
    }
}
