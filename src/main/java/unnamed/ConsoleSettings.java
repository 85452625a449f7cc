/*
 * Immutable holder of a console's label, index, prompt text and read-only flag, all set once by
 * the constructor.
 */
package unnamed;

public final class ConsoleSettings {
    public final String label;

    public final int index;

    public final String prompt;

    public final boolean readOnly;

    public ConsoleSettings(String label, int index, String prompt, boolean readOnly) {
        this.label = label;
        this.readOnly = readOnly;
        this.prompt = prompt;
        this.index = index;
    }
}
