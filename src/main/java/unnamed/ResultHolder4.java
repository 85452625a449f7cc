/*
 * Mutable pair of an int code and an untyped data value.
 */
package unnamed;

public final class ResultHolder4 {
    public int code;
    public Object data;
}
