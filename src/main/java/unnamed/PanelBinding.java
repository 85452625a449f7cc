package unnamed;

/** The drawer panel a folder action controller works for (FolderActionController.binding). */
public final class PanelBinding {
    public AppDrawerPanel panel;
}
