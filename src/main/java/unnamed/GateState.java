/*
 * Holds two boolean flags and two int values as plain mutable fields.
 */
package unnamed;

public final class GateState {
    public boolean firstFlag;
    public boolean secondFlag;
    public int firstValue;
    public int secondValue;
}
