package unnamed;

/**
 * What a terminal page keeps to ask for access before hidden apps are shown; the launcher mode
 * that builds the page hands it in through setHiddenAppsAccessController.
 */
public interface HiddenAppsAccessController {
}
