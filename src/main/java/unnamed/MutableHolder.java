package unnamed;

/**
 * A value that may be set or not: flag tells whether value (possibly null) is current. The Metro
 * screen keeps its saved MetroSnapshot in one.
 */
public final class MutableHolder {
    public boolean flag;
    public Object value;
}
