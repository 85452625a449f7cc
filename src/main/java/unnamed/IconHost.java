package unnamed;

/** Hosts icon loads; a load whose generation is no longer current is dropped. */
public class IconHost {
    public int currentGeneration;
}
