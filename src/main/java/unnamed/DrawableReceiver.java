package unnamed;

/** Gets the icon drawable that was loaded for it. */
public interface DrawableReceiver {
    void receive(ShapedIconDrawable drawable);
}
