package unnamed;

/**
 * Called with the item whose state changed.
 */
public interface TaskListener {
	public void onItemChanged(LauncherItemEntity item);
}
