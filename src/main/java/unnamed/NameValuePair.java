/*
 * Immutable pairing of a name with a string value.
 */
package unnamed;

public final class NameValuePair
{
    public final String name;
    public final String value;
    
    public NameValuePair(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
