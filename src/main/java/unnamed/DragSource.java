package unnamed;

/**
 * Holder of a folder cell in the app drawer list (item code 536870924): the folder's icon view,
 * which AppDrawerAdapter binds and whose clicks open the folder's content or menu.
 */
public final class DragSource extends BaseViewHolder {
    public final AppIconView iconView;

    public DragSource(AppIconView iconView) {
        super(iconView);
        this.iconView = iconView;
    }
}
