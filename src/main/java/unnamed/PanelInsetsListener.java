package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-insets listener of a panel view by kind; kind 2 gives the action-center panel's list the
 * system bars' bottom inset as extra bottom padding ({@link QuickPanelView#setBottomInset}).
 */
public final class PanelInsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public PanelInsetsListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (kind) {
            case 2:
                ((QuickPanelView) target).setBottomInset(
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                break;
            default:
                break;
        }
        return insets;
    }
}
