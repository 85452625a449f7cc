package unnamed;

/**
 * The guide at the top of the components page: the launcher style's name, the description, and
 * the action button's text and icon with the title of the page it opens.
 */
public final class ComponentsGuide {
    public final int styleNameRes;
    public final int descRes;
    public final int actionTextRes;
    public final int actionIconRes;
    public final int targetTitleRes;

    public ComponentsGuide(int styleNameRes, int descRes, int actionTextRes, int actionIconRes, int targetTitleRes) {
        this.styleNameRes = styleNameRes;
        this.descRes = descRes;
        this.actionTextRes = actionTextRes;
        this.actionIconRes = actionIconRes;
        this.targetTitleRes = targetTitleRes;
    }
}
