/*
 * Builder that passes its j02 default instance to GeneratedMessageBase; getDefaultInstanceForType
 * returns the inherited defaultInstance field, and clone returns whatever copyBuilder produces.
 */
package unnamed;

public final class ProtoBuilder3 extends GeneratedMessageBase implements me3 {

    @Override
    public final j02 getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public ProtoBuilder3(j02 defaultInstance) {
        super(defaultInstance);
    }
}
