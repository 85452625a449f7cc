package unnamed;

/**
 * The link an output-stream chain ends in (the backend its streams write to). Callers only hold it.
 */
public interface ChainLink {
}
