package unnamed;

/** A page laid over a paged container, told how far (0 to 1) the container has scrolled to it. */
public interface Overlay {
    void setPageProgress(float progress);
}
