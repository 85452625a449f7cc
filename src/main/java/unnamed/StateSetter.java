/*
 * Consumer that writes one HomeSettings field chosen by kind from the accepted value and then
 * saves the whole settings object through the ThemePreviewFragment. Kinds 0 to 14 each name a
 * Boolean or Integer field, and any other kind sets indicatorStyle.
 */
package unnamed;

public final class StateSetter implements Consumer2 {
    /**
     * Fixed at construction, it decides which field accept writes and which cast the value must
     * pass, so a value of the wrong type fails with ClassCastException.
     */
    public final int kind;
    public final ThemePreviewFragment viewModel;
    public final HomeSettings state;

    /**
     * The kind code comes last in the argument list, after the fragment and the settings.
     */
    public StateSetter(ThemePreviewFragment viewModels, HomeSettings lockSetting2, int code) {
        this.kind = code;
        this.viewModel = viewModels;
        this.state = lockSetting2;
    }

    @Override
    public void accept(Object obj) {
        // Every case saves right after its write, so each accepted value is persisted on its own.
        switch (this.kind) {
            case 3:
                this.state.sensorMotion = (Boolean) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 2:
                this.state.sliderAutoHide = (Boolean) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 6:
                this.state.sensitivity = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 5:
                this.state.dockVisible = (Boolean) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 11:
                this.state.edgeIconRatio = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 10:
                this.state.dockLabelSize = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 9:
                this.state.dockIconSize = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 0:
                this.state.autoSpin = (Boolean) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 12:
                this.state.iconSize = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 14:
                this.state.dockPosition = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 13:
                this.state.labelIconRatio = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 8:
                this.state.scale = (Integer) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 4:
                this.state.topWidgetVisible = (Boolean) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 1:
                this.state.mostUsedApps = (Boolean) obj;
                this.viewModel.saveOptions(this.state);
                return;
            case 7:
                // Only 1 keeps rotation mode 1; any other integer, such as 2 or -1, is stored as
                // 0.
                this.state.iconRotationMode = ((Integer) obj).intValue() == 1 ? 1 : 0;
                this.viewModel.saveOptions(this.state);
                return;
        }
        // Styles outside 0..6 fall back to 0.
        int indicator = ((Integer) obj).intValue();
        if (indicator < 0 || indicator > 6) {
            indicator = 0;
        }
        // Reached only for kinds outside 0 to 14; a value of 7 is stored as 0, while 3 stays 3.
        this.state.indicatorStyle = indicator;
        this.viewModel.saveOptions(this.state);
    }

}
