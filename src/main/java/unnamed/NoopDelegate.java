/*
 * An ItemDelegate implementation with no members of its own.
 */
package unnamed;

public final class NoopDelegate implements ItemDelegate {
}
