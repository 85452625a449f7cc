/*
 * Tracks one child's ClientRequest state, which starts at IDLE, together with a ready flag that
 * only the static setState changes; helper and listener are fixed at construction.
 */
package unnamed;

public final class Subchannel {
    public ClientRequest state;
    public final MathUtils helper;
    public final ChildHealthListener listener;
    public boolean ready = false;

    public Subchannel(MathUtils mathUtils, ChildHealthListener childHealthListener) {
        this.helper = mathUtils;
        this.state = ClientRequest.IDLE;
        this.listener = childHealthListener;
    }

    public static void setState(Subchannel subchannel, ClientRequest clientRequest) {
        subchannel.state = clientRequest;
        // READY and TRANSIENT_FAILURE set ready, IDLE clears it, and any other state leaves it
        // unchanged, so READY followed by CONNECTING still leaves ready true.
        if (clientRequest != ClientRequest.READY && clientRequest != ClientRequest.TRANSIENT_FAILURE) {
            if (clientRequest == ClientRequest.IDLE) {
                subchannel.ready = false;
                return;
            }
            return;
        }
        subchannel.ready = true;
    }
}
