package unnamed;

/** The network constraint is met. */
public final class NetworkConstraintMet extends NetworkConstraintState {
    public static final NetworkConstraintMet instance = new NetworkConstraintMet();

    private NetworkConstraintMet() {
    }
}
