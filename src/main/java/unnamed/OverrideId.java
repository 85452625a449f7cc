package unnamed;

/**
 * The id that an event override applies.
 */
public final class OverrideId {
    public final Integer id;

    public OverrideId(Integer id) {
        this.id = id;
    }
}
