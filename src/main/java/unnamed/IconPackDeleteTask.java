package unnamed;

/**
 * Background work on one icon pack's row of the icon_packs table. Kind 0 deletes the row of the
 * package.
 */
public final class IconPackDeleteTask implements Runnable {
    public final IconPackDao dao;
    public final String packageName;
    public final int kind;

    public IconPackDeleteTask(IconPackDao dao, String packageName, int kind) {
        this.dao = dao;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                dao.delete(packageName);
                break;
        }
    }
}
