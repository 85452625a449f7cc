/*
 * Final subclass of ContentUtils that adds no members of its own.
 */
package unnamed;

public final class ScopeImpl extends ContentUtils {
}
