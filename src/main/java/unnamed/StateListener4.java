/*
 * Marker interface that extends StateListenerBase with no members of its own.
 */
package unnamed;

public interface StateListener4 extends StateListenerBase {

}
