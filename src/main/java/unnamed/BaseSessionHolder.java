/*
 * Abstract subtype of ConfigProvider that adds no members of its own.
 */
package unnamed;

public abstract class BaseSessionHolder extends ConfigProvider {
}
