/*
 * Single-method factory that builds a UnitSingleton from a boolean flag.
 */
package unnamed;

public interface ResultFactory {
    UnitSingleton create(boolean z);
}
