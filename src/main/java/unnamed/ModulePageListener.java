package unnamed;

/**
 * Set on a ModulePageBoardView; the board hands page swaps to the fragment behind the listener.
 */
public interface ModulePageListener {
}
