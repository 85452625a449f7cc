package unnamed;

/** Kind 0: drops the cached resource rows of the named icon pack. Runs off the main thread. */
public final class IconPackCleanup implements Runnable {
    public final IconPackResourceDao dao;
    public final String name;
    public final int kind;

    public IconPackCleanup(IconPackResourceDao dao, String name, int kind) {
        this.dao = dao;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void run() {
        dao.deleteByPackage(name);
    }
}
