package unnamed;

import com.lanravik.launcher.R;

/**
 * Attribute arrays of the wrapper views; index 0 is the preference key.
 */
public final class WrapperAttrs {
    public static final int[] SWITCH_WRAPPER_VIEW = R.styleable.SwitchWrapperView;
    public static final int[] CHECKBOX_WRAPPER_VIEW = R.styleable.CheckboxWrapperView;

    private WrapperAttrs() {
    }
}
