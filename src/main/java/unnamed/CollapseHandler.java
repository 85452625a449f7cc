package unnamed;

/** Collapses an expanded metro folder (its accessibility "collapse" action). */
public interface CollapseHandler {
    void collapse();
}
