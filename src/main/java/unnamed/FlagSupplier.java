package unnamed;

/** Hands out a measurement flag's current value (FlagsFactory by mode, ConfigFlag by kind). */
public interface FlagSupplier {
    Object supply();
}
