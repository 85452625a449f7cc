package unnamed;

import android.widget.CompoundButton;

/**
 * Kind 1 stores a settings switch's new state in its preference value.
 */
public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;
    public final CachedResourceValue value;

    public PrefToggleListener(int kind, Object owner, CachedResourceValue value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        value.setValue(Boolean.valueOf(checked));
    }
}
