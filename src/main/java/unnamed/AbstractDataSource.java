/*
 * Abstract base that combines ContentSource and DisplayCallbacks without adding members.
 */
package unnamed;

public abstract class AbstractDataSource implements ContentSource, DisplayCallbacks {
}
