/*
 * Holds one PhotoPickerHelper, set at construction and exposed as a final field.
 */
package unnamed;

public final class ConfigHolder3 {

    public final PhotoPickerHelper config;

    public ConfigHolder3(PhotoPickerHelper config) {
            this.config = config;
    }

}
