package unnamed;

/**
 * A list whose rows get their icons from background loads (TaggedHolder2.handleItem): a load's
 * icon is shown only while the load's generation is still the host's current one.
 */
public class IconHost {
    public int currentGeneration;
}
