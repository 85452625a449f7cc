package unnamed;

/**
 * The remote-config event gate: DnaLauncherApp installs the one instance in IconEditHelper.eventGate
 * at start. Nothing reads a member of it yet.
 */
public final class RemoteEventGate {
    public static final RemoteEventGate INSTANCE = new RemoteEventGate();

    private RemoteEventGate() {
    }
}
