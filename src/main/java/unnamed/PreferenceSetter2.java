/*
 * Writes one value into the FontSettings setting picked by type: 0 is the font type, 1 the font
 * name, 2 the cloud font name, and any other code the recent fonts list. Each branch returns
 * whether trySetValue accepted the value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceSetter2 implements ValueSetterApi {
    public final int type;
    public final FontSettings settings;

    public PreferenceSetter2(final FontSettings fontSettings, final int n) {
        super();
        this.type = n;
        this.settings = fontSettings;
    }

    @Override
    public final boolean set(final Object o) {
        switch (this.type) {
            case 0: {
                // Any non-Integer value fails this cast with a ClassCastException.
                final Integer n2 = (Integer) o;
                // unboxing fails fast on a null value
                n2.intValue();
                return this.settings.fontTypeSetting.trySetValue(n2);
            }
            case 1: {
                return this.settings.fontNameSetting.trySetValue((String) o);
            }
            case 2: {
                return this.settings.cloudFontNameSetting.trySetValue((String) o);
            }
            default: {
                final List list = (List) o;
                ArrayList list2;
                // A copy of the current list is kept so a failed save can put it back; a list that
                // was null is restored as null.
                if (this.settings.recentFonts == null) {
                    list2 = null;
                }
                else {
                    list2 = new ArrayList<>(this.settings.recentFonts);
                }
                this.settings.recentFonts = new ArrayList<>();
                // A null input leaves the recent list empty, and each entry goes through
                // appendRecentFont rather than being added directly.
                if (list != null) {
                    for (String font : (List<String>) list) {
                        this.settings.appendRecentFont(font);
                    }
                }
                // The rebuilt list is saved as one joined string.
                final boolean setValue = this.settings.recentFontsSetting.trySetValue(this.settings.joinRecentFonts());
                if (!setValue) {
                    // restore the previous list when saving fails
                    this.settings.recentFonts = list2;
                }
                return setValue;
            }
        }
    }
}
