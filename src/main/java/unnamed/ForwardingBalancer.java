/*
 * Child-balancer callback with two modes, chosen by the constructor. Mode 0 serves a
 * SwitchingBalancer: it checks whether the reporting child in state is the pending or the current
 * balancer, and decides when to swap or publish. Mode 1 serves a RoutingBalancer: state is a
 * ChainedBehavior that receives every update with its picker wrapped in ResultTransform. Mode 1
 * also builds TrackingPickers, which join the tracker of their single address.
 */
package unnamed;

import java.util.List;

public final class ForwardingBalancer extends BaseBalancer {
    /**
     * Set only by the constructors: 0 for switching, 1 for routing. The default branches of
     * updateState and getCurrentDelegate handle mode 1.
     */
    public final int mode;
    public final ChildBalancer target;
    /**
     * In mode 0 this is not set here and must be assigned before updateState runs. In mode 1 it is
     * the ChainedBehavior.
     */
    public Object state;

    public ForwardingBalancer(RoutingBalancer target, AppUtils2 helper) {
        super();
        this.mode = 1;
        this.target = target;
        this.state = new ChainedBehavior(0, helper);
    }

    public ForwardingBalancer(SwitchingBalancer target) {
        super();
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final void updateState(ClientRequest request, ConfigFactory configFactory) {
        switch (mode) {
            case 0:
                ChildBalancer lb = (ChildBalancer) state;
                SwitchingBalancer balancer = (SwitchingBalancer) target;
                // Pending child: its state and picker are recorded. Only READY promotes it through
                // swapToPending; any other state leaves it waiting.
                if (lb == balancer.pendingBalancer) {
                    // A pending child may only report while the current child is still READY;
                    // otherwise the check fails with this message.
                    LauncherUtils.checkStateMessage(balancer.currentReady, "there's pending lb while current lb has been out of READY");
                    balancer.pendingState = request;
                    balancer.pendingPicker = configFactory;
                    if (request == ClientRequest.READY) {
                        balancer.swapToPending();
                        return;
                    }
                    return;
                } else if (lb == balancer.currentBalancer) {
                    // Current child: its READY flag is kept. If it leaves READY while a
                    // non-default pending balancer exists, the code swaps to the pending one
                    // instead of publishing. Otherwise the state and picker go up to the helper.
                    boolean request2 = request == ClientRequest.READY;
                    balancer.currentReady = request2;
                    if (!request2 && balancer.pendingBalancer != balancer.defaultBalancer) {
                        balancer.swapToPending();
                        return;
                    }
                    balancer.helper.updateState(request, configFactory);
                    return;
                } else {
                    // Updates from a child that is neither pending nor current, such as one
                    // already swapped out, are dropped.
                    return;
                }
            default:
                ((ChainedBehavior) state).updateState(request, new ResultTransform(configFactory));
                return;
        }
    }

    @Override
    public final AppUtils2 getCurrentDelegate() {
        switch (mode) {
            case 0:
                return ((SwitchingBalancer) target).helper;
            default:
                return (ChainedBehavior) state;
        }
    }

    @Override
    public MathUtils createPicker(ClientConfig config) {
        switch (mode) {
            case 1:
                RoutingBalancer arr = (RoutingBalancer) target;
                TrackerRegistry pickerFactory = arr.trackerRegistry;
                ChainedBehavior delegate = (ChainedBehavior) state;
                TrackingPicker trackingPicker = new TrackingPicker(arr, config, delegate);
                List uuid = config.addresses;
                // Only a config with a single address is tracked: the first address of the first
                // group is looked up in the registry. A known tracker takes the picker and ejects
                // it at once if it already has an ejectionTime. Any other config gets an untracked
                // picker.
                if (RoutingBalancer.hasSingleAddress(uuid)) {
                    Object uuid2 = ((AddressGroup) uuid.get(0)).addresses.get(0);
                    if (pickerFactory.trackers.containsKey(uuid2)) {
                        Object uuid3 = ((AddressGroup) uuid.get(0)).addresses.get(0);
                        SourceHolder3 rfh = (SourceHolder3) pickerFactory.trackers.get(uuid3);
                        rfh.add(trackingPicker);
                        if (rfh.ejectionTime != null) {
                            trackingPicker.eject();
                            return trackingPicker;
                        }
                        return trackingPicker;
                    }
                    return trackingPicker;
                }
                return trackingPicker;
            default:
                // Mode 0 uses the base picker creation.
                return super.createPicker(config);
        }
    }
}
