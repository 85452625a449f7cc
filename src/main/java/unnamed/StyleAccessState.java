package unnamed;

/**
 * Whether the style editor's timed access was granted while its prompt was up; the prompt's
 * hide then tells the editor controller and clears it.
 */
public final class StyleAccessState {
    public boolean granted;
}
