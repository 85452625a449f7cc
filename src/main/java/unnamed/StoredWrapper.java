/*
 * Adds no behavior; passes a GeneratedMessage2 straight to GeneratedBuilder's constructor.
 */
package unnamed;

public final class StoredWrapper extends GeneratedBuilder {
    public StoredWrapper(GeneratedMessage2 generatedMessageBase) {
        super(generatedMessageBase);
    }
}
