package unnamed;

/** The hidden-apps page's controller as its app-change listener sees it: the app label repository it updates. */
public final class HiddenAppsController {
    public final AppLabelRepository labelRepository;

    public HiddenAppsController(AppLabelRepository labelRepository) {
        this.labelRepository = labelRepository;
    }
}
