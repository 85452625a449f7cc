package unnamed;

/** Shows a desk item on its layer, optionally from an anchor. */
public interface LayerController {
    void show(LauncherItemEntity entry, Object anchor);
}
