/*
 * Lazily computes the device's UTC offset in minutes and a lowercase "language-country" tag; each
 * getter calls ensureLoaded before reading.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleInfo extends LazyValue {
    public long offsetMinutes;  // 时区偏移（分钟）
    public String localeTag;    // 语言地区标签，"语言-地区"

    public LocaleInfo(ComponentContext2 componentContext) {
        super(componentContext);
    }

    @Override
    public final boolean load() {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET, both in milliseconds.
        int zoneOffset = calendar.get(15);
        int offsetInMillis = calendar.get(16);
        // Including daylight time gives the current total offset; e.g. 3,600,000 + 3,600,000 ms
        // gives 120 minutes.
        this.offsetMinutes = (long)(zoneOffset + offsetInMillis) / 60000L;
        Locale locale = Locale.getDefault();

        String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);  // 语言代码（小写）如en
        String country = locale.getCountry().toLowerCase(Locale.ENGLISH);   // 地区代码（小写）如us
        // With an empty country the tag ends in the hyphen, e.g. "en-".
        this.localeTag = ConcatHelpers.appendThree(new StringBuilder(String.valueOf(language).length() +
                1 + String.valueOf(country).length()), language, "-", country);
        return false;
    }

    public final long getOffsetMinutes() {
        this.ensureLoaded();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        this.ensureLoaded();
        return this.localeTag;
    }
}
