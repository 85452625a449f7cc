package unnamed;

/** Makes its object when first asked (TaggedHolder5 builds the reporting controller through it). */
public interface LazyFactory {
    Object create();
}
