package unnamed;

/**
 * An option button of a try-on settings item: tapping it tries the option's value on for its key.
 * Kind 0 is a backdrop mode option, kind 1 a blur level option; both go through setTryOnValue,
 * which redraws the options and the preview.
 */
public final class OptionClickListener implements Runnable {
    public final TryOnLayer owner;
    public final String key;
    public final String value;
    public final int kind;

    public OptionClickListener(TryOnLayer owner, String key, String value, int kind) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.owner.setTryOnValue(this.key, this.value);
    }
}
