/*
 * Groups a config handler, an index and a listener into one value whose fields are final.
 */
package unnamed;

public final class ConfigEntry2 {
    public final ApiResultHandler config;
    public final int index;
    public final BaseClient listener;

    public ConfigEntry2(ApiResultHandler config, int index, BaseClient listener) {
        this.config = config;
        this.index = index;
        this.listener = listener;
    }
}
