package unnamed;

/**
 * Starts the upgrade to pro when the user asks for it.
 */
public interface UpgradeAction extends Runnable {
}
