package unnamed;

/** Gives access to one source (SourceHolder3 holds it). */
public interface SourceProvider {
}
