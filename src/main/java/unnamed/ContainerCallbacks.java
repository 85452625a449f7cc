package unnamed;

/**
 * What a page container lets its owner switch: whether a dummy page (an empty page after the
 * last one, a place to drop onto) is shown. PageContainer implements it.
 */
public interface ContainerCallbacks {
    void setDummyPageEnabled(boolean enabled);
}
