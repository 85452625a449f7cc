/*
 * A load balancer that puts every resolved address into a single subchannel. The subchannel is
 * created on the first non-empty address update, and later updates only replace its address list.
 * A name resolution error, including an empty address list, shuts the subchannel down and
 * publishes a TRANSIENT_FAILURE picker. The next good update then creates a fresh subchannel.
 * Connection requests and shutdown are passed to the current subchannel when there is one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class PickFirstBalancer extends ChildBalancer {

    public MathUtils subchannel;
    public final AppUtils2 helper;

    /**
     * This holds the last state this class reported to the helper. It starts IDLE, becomes
     * CONNECTING when a subchannel is created and TRANSIENT_FAILURE on a resolution error.
     */
    public ClientRequest connectivityState = ClientRequest.IDLE;

    public PickFirstBalancer(AppUtils2 helper) {
        super(0, 0);
        this.helper = helper;
    }

    @Override
    public final StatusCodes acceptResolvedAddresses(ResolvedAddresses resolvedAddresses) {
        List addresses = resolvedAddresses.addresses;
        // An empty list is treated as a resolution error, so any existing subchannel is shut down
        // before UNAVAILABLE is returned.
        if (addresses.isEmpty()) {
            StatusCodes status = StatusCodes.UNAVAILABLE.withDescription("NameResolver returned no usable address. addrs=" + addresses + ", attrs=" + resolvedAddresses.attributes);
            handleNameResolutionError(status);
            return status;
        }
        Object obj = resolvedAddresses.loadBalancingConfig;
        if (obj instanceof ShuffleConfig) {
            Boolean shuffle = ((ShuffleConfig) obj).shuffleAddressList;
            if (shuffle != null && shuffle.booleanValue()) {
                // The list is copied before shuffling so that the resolver's own list is not
                // reordered. Shuffling happens only when the config says true, and a null value
                // counts as false.
                addresses = new ArrayList(addresses);
                Collections.shuffle(addresses, new Random());
            }
        }
        MathUtils current = this.subchannel;
        if (current == null) {
            ClientConfig builder = ClientConfig.create();
            builder.setAddresses(addresses);
            ClientConfig config = new ClientConfig(builder.addresses, builder.attributes, builder.config);
            AppUtils2 helper = this.helper;
            MathUtils created = helper.createSubchannel(config);
            // The subchannel is started with its state callback before the CONNECTING picker is
            // published and before the connection is requested. Because of that order, the
            // callback is already in place for the first state change.
            created.start(new StateCallback(2, this, created));
            this.subchannel = created;
            ResultTransform picker = new ResultTransform(SubchannelResult.forSubchannel(created, null));
            ClientRequest clientRequest = ClientRequest.CONNECTING;
            this.connectivityState = clientRequest;
            helper.updateBalancingState(clientRequest, picker);
            created.requestConnection();
        } else {
            // A later update keeps the same subchannel and connectivity state, and only its
            // addresses change.
            current.updateAddresses(addresses);
        }
        return StatusCodes.OK;
    }

    @Override
    public final void handleNameResolutionError(StatusCodes statusCodes) {
        MathUtils subchannel = this.subchannel;
        if (subchannel != null) {
            subchannel.shutdown();
            // The field is cleared so that the next successful acceptResolvedAddresses takes the
            // creation path.
            this.subchannel = null;
        }
        ResultTransform picker = new ResultTransform(SubchannelResult.forError(statusCodes));
        ClientRequest cm = ClientRequest.TRANSIENT_FAILURE;
        this.connectivityState = cm;
        this.helper.updateBalancingState(cm, picker);
    }

    @Override
    public final void requestConnection() {
        MathUtils subchannel = this.subchannel;
        if (subchannel != null) {
            subchannel.requestConnection();
        }
    }

    @Override
    public final void shutdown() {
        MathUtils subchannel = this.subchannel;
        if (subchannel != null) {
            subchannel.shutdown();
        }
    }
}
