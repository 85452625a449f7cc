/*
 * Builder over a PhoneStatus message: each mutator first calls ensureMutable, then sets the
 * charging flag or clears the count.
 */
package unnamed;

public final class BooleanOptionBuilder extends TaskBase2 {
    public final void setFlag(boolean isCharging) {
        ensureMutable();
        PhoneStatus.setCharging((PhoneStatus) message, isCharging);
    }

    public final void clearFlag() {
        ensureMutable();
        PhoneStatus.clearCount((PhoneStatus) message);
    }

    public BooleanOptionBuilder(final GeneratedMessage2 defaultMessage) {
        super(defaultMessage);
    }
}
