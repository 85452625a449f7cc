package unnamed;

/**
 * One section of the quick panel, identified by its type.
 */
public final class PanelSection {
    public final int type;
    public final Object content;

    public PanelSection(int type, Object content) {
        this.type = type;
        this.content = content;
    }
}
