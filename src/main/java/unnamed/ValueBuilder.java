/*
 * Builds a ValueMessage: each setter calls ensureMutable, then writes one field on the instance
 * cast to ValueMessage; clone returns copy(), and getDefaultInstanceForType returns the inherited
 * defaultInstance.
 */
package unnamed;

public final class ValueBuilder extends GeneratedMessageBase implements me3 {
    @Override
    public final j02 getDefaultInstanceForType() {
        return defaultInstance;
    }

    public ValueBuilder(j02 messageLite) {
        super(messageLite);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public final void setName(String str) {
        ensureMutable();
        ValueMessage.setName((ValueMessage) instance, str);
    }

    public final void setData(ByteSequence byteString) {
        ensureMutable();
        ValueMessage.setData((ValueMessage) instance, byteString);
    }

    public final void setValue(hs3 outputPrefixType) {
        ensureMutable();
        ValueMessage.setValue((ValueMessage) instance, outputPrefixType);
    }
}
