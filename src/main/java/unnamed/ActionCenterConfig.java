package unnamed;

import java.util.HashSet;

/**
 * The metro action center's settings its owner (OverlayOffsetApplier) keeps: excludedKeys holds
 * the "serial|package" groups whose notifications the action center leaves out
 * (NotificationCollector.buildItems). This version has no setting that adds to it, so it stays
 * empty and every group shows.
 */
public final class ActionCenterConfig {
    public final HashSet excludedKeys = new HashSet();
}
