package unnamed;

import java.util.function.Supplier;

/** A boolean remote-config flag kept in the app's service registry; value reads its current setting. */
public final class RemoteConfigBool {
    public final Supplier value;

    public RemoteConfigBool(Supplier value) {
        this.value = value;
    }
}
