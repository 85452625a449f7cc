package unnamed;

/**
 * Dock option choices of DockSettingsFragment: kind 0 the dock form row, 1 the background style
 * row, 2 the partial-row alignment spinner. Each stores the choice and refreshes the controls and
 * preview that depend on it.
 */
public final class DockSelectionListener implements DockOptionListener, OnValueChangedListener {
    public final DockSettingsFragment fragment;
    public final ClassicSettings settings;
    public final int kind;

    public DockSelectionListener(DockSettingsFragment fragment, ClassicSettings settings, int kind) {
        this.fragment = fragment;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onOptionSelected(int position) {
        select(position);
    }

    @Override
    public void onValueChanged(int value) {
        select(value);
    }

    private void select(int value) {
        DockSettingsFragment owner = this.fragment;
        switch (this.kind) {
            case 0:
                // Form values are the option values 1..4 of the row.
                if (value == owner.dockForm) {
                    return;
                }
                owner.dockForm = value;
                this.settings.dockForm.setValue(value);
                owner.updateFormVisibility();
                break;
            case 1:
                // Only style 1 is the edge style; anything else is stored as 0, as setupViews reads it.
                int style = value == 1 ? 1 : 0;
                if (style == owner.dockMode) {
                    return;
                }
                owner.dockMode = style;
                this.settings.dockBgStyle.setValue(style);
                owner.updateTuningSeekbar();
                break;
            default:
                int align = LauncherUtils2.clampMode(value);
                if (align == owner.partialRowAlign) {
                    return;
                }
                owner.partialRowAlign = align;
                this.settings.dockPartialRowAlign.setValue(align);
                break;
        }
        owner.pushPreviewConfig();
    }
}
