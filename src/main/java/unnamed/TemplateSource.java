package unnamed;

/** The source a key template's handlers draw from; carried through unchanged. */
public interface TemplateSource {
}
