package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A first-run setting: its draft key, title, kind of control and the options it offers. A group
 * built with no options (a text input) takes any value.
 */
public final class SettingGroup {
    public final String key;
    public final int labelRes;
    public final int type;
    public final List<SettingItem2> options;

    public SettingGroup(String key, int labelRes, int type, SettingItem2... options) {
        this.key = key;
        this.labelRes = labelRes;
        this.type = type;
        this.options = Collections.unmodifiableList(Arrays.asList(options));
    }

    public SettingItem2 find(String value) {
        for (SettingItem2 item : this.options) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        return null;
    }

    public boolean accepts(String value) {
        if (value == null) {
            return false;
        }
        return this.options.isEmpty() || find(value) != null;
    }

    /** Whether the value is an option that needs pro. */
    public boolean isPremium(String value) {
        SettingItem2 item = find(value);
        return item != null && item.premium;
    }

    /** Same as getValue: the first option that needs no pro. */
    public String defaultValue() {
        return getValue();
    }

    /** The first option that needs no pro, the value a group falls back to. */
    public String getValue() {
        for (SettingItem2 item : this.options) {
            if (!item.premium) {
                return item.value;
            }
        }
        return null;
    }
}
