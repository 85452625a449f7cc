package unnamed;

/**
 * Listener slot of FeatureGuideDialog (its actionListener field). Nothing in the tree assigns or
 * calls it yet, so it declares no callback.
 */
public interface GuideActionListener {
}
