package unnamed;

/**
 * Holder of the drawer's private-space row.
 */
public final class GridRowHolder extends BaseViewHolder {
    public final PrivateSpaceDrawer gridView;

    public GridRowHolder(ComponentContext iconStyle) {
        this(new PrivateSpaceDrawer((WindowHost) iconStyle));
    }

    public GridRowHolder(PrivateSpaceDrawer gridView) {
        super(gridView);
        this.gridView = gridView;
    }
}
