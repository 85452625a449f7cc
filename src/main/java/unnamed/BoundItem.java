package unnamed;

/** The item a DynamicHolder of kind 19 is bound to; only stored so far. */
public interface BoundItem {
}
