/*
 * Static helpers that read a Configuration's LocaleList and set one by unwrapping a
 * LocaleListWrapper's localeList field.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListWrapper localeList) {
        configuration.setLocales(localeList.localeList);
    }
}
