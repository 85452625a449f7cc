/*
 * A GeneratedBuilder started from the given GeneratedMessage2, adding nothing of its own.
 */
package unnamed;

public final class ParameterizedWrapper extends GeneratedBuilder {
    public ParameterizedWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
