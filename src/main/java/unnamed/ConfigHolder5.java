/*
 * Holds one config value; the int constructor argument is ignored.
 */
package unnamed;

public final class ConfigHolder5 {

    public final ConfigValue config;

    public ConfigHolder5(ConfigValue config, int i) {
        this.config = config;
    }
}
