package unnamed;

/** The source a kind-29 MultiTypeHolder is built for; no member of it is called. */
public interface SourceContext {
}
