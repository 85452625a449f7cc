/*
 * Static helpers that read a Configuration's LocaleList and set it from the list held by a
 * LocaleListWrapper.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleConfigUtils {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListWrapper holder) {
        configuration.setLocales(holder.localeList);
    }
}
