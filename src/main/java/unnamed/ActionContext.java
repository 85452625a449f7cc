package unnamed;

/**
 * The context a desk menu row acts in: the desk view that showed the menu.
 */
public final class ActionContext {
    public final DeskView deskView;

    public ActionContext(DeskView deskView) {
        this.deskView = deskView;
    }
}
