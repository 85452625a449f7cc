/*
 * Tells, for a tab position, whether that position is allowed; each implementation sets the rule.
 */
package unnamed;

public interface TabSelectionFilter {
    boolean isAllowed(int position);
}
