/*
 * Immutable holder that exposes one MultiDispatcher as its public config.
 */
package unnamed;

public final class ConfigWrapper2 {
    public final MultiDispatcher config;

    public ConfigWrapper2(MultiDispatcher multiDispatcher) {
        this.config = multiDispatcher;
    }
}
