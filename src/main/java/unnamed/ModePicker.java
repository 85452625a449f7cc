package unnamed;

/** Holds the picked mode (0 to 3); applyMode puts it into effect. */
public abstract class ModePicker {
    public int mode;

    public abstract void applyMode();
}
