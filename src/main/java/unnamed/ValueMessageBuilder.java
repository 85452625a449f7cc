/*
 * Builder whose setLabel calls ensureOwnCopy before writing the label into the wrapped
 * ValueMessage instance.
 */
package unnamed;

public final class ValueMessageBuilder extends GeneratedBuilder {
    public ValueMessageBuilder(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }

    public final void setLabel(String str) {
        ensureOwnCopy();
        ((ValueMessage) this.instance).setLabel(str);
    }
}
