package unnamed;

/**
 * Confirms that the install id an entitlement is bound to belongs to this device
 * (EntitlementStore.deviceIdStore). While a bind is pending, an entitlement counts as bound only
 * once this confirms it.
 */
public interface DeskSeedProvider {
    boolean confirm(String boundId);
}
