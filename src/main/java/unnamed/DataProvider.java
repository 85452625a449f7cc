/*
 * Single-method contract for anything that hands out a RefreshScheduler.
 */
package unnamed;

public interface DataProvider {
    RefreshScheduler getData();
}
