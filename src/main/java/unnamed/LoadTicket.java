package unnamed;

/**
 * Marks one load of the icon theme page: the page and the load id it was started with, so a
 * result can be dropped when a newer load has begun.
 */
public final class LoadTicket {
    public final IconThemePage page;
    public final int loadId;

    public LoadTicket(IconThemePage page, int loadId) {
        this.page = page;
        this.loadId = loadId;
    }

    public boolean isCurrent() {
        return page.isCurrentLoad(loadId);
    }
}
