package unnamed;

/**
 * The holo sheet's effect spinner: the last label stands for "no effect" (-1), every other entry
 * for the effect of that index. The choice is stored and the options saved.
 */
public final class EffectSelectListener implements OnValueChangedListener {
    public final ThemePreviewFragment fragment;
    public final String[] labels;
    public final HomeSettings settings;
    public final int kind;

    public EffectSelectListener(ThemePreviewFragment fragment, String[] labels, HomeSettings settings, int kind) {
        this.fragment = fragment;
        this.labels = labels;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(int value) {
        settings.effect = (value < 0 || value >= labels.length - 1) ? -1 : value;
        fragment.saveOptions(settings);
    }
}
