package unnamed;

import android.widget.CompoundButton;

/**
 * Checked-change callbacks by kind. Kind 0 is a DesktopIconsFragment switch: a change made by the
 * user places (checked) or removes the desktop icon of its ItemKind in the desk's desktop folder
 * on the desk executor (TaskRunnable20 mode 1, which reloads the switches afterwards). Changes
 * made while the fragment sets the loaded states (hasLoaded), or after it is detached, are not
 * written.
 */
public final class IconToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public IconToggleListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 0: {
                DesktopIconsFragment fragment = (DesktopIconsFragment) this.target;
                if (fragment.hasLoaded || fragment.detached) {
                    return;
                }
                DeskLayoutUtil.executor.execute(
                        new TaskRunnable20(fragment, checked, (ItemKind) this.extra, LauncherLayout.getColumns(), 1));
                return;
            }
            default:
                return;
        }
    }
}
