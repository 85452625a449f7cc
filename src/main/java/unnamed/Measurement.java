/*
 * Mutable holder of an int, a ratio and a time under a fixed name.
 */
package unnamed;

public final class Measurement {
    public int intValue;
    public double ratio;
    public long time;
    public final String name;

    public Measurement(String str) {
        this.name = str;
    }
}
