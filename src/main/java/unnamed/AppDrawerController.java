package unnamed;

/** Controls one app drawer view: dialogs and pickers opened from the drawer report back through it. */
public class AppDrawerController {
    public final AppDrawerView drawer;

    public AppDrawerController(AppDrawerView drawer) {
        this.drawer = drawer;
    }
}
