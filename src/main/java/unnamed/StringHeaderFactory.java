/*
 * Value wrapper whose equality and hash both come from its string, so two instances holding equal
 * strings match as map keys; toString quotes the value.
 */
package unnamed;

public final class StringHeaderFactory {
    public final String value;

    public StringHeaderFactory(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StringHeaderFactory)) {
            return false;
        }
        StringHeaderFactory stringHeaderFactory = (StringHeaderFactory) obj;
        // A null value throws NullPointerException here and in hashCode.
        return value.equals(stringHeaderFactory.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }

    @Override
    public final String toString() {
        return ConcatHelpers.appendTwo(new StringBuilder("StringHeaderFactory{value='"), value, "'}");
    }
}
