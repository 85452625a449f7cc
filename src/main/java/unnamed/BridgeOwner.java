package unnamed;

/**
 * What an AppBridge is made for when it is not made by mode; the bridge does not keep it.
 */
public interface BridgeOwner {
}
