package unnamed;

/** A settings page that lists apps from the label repository; back presses go to its host activity. */
public abstract class BackPressHost extends BaseSettingsPage {
    public AppLabelRepository labelRepository;
}
