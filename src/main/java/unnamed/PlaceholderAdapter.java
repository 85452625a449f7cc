/*
 * Declares no members; it only gives CommonUtils3 a final concrete subtype.
 */
package unnamed;

public final class PlaceholderAdapter extends CommonUtils3 {
}
