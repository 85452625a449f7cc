/*
 * Rebuilds a printf time pattern from the options' flags, their case and the conversion character,
 * then formats the argument with String.format using FormatLocales.locale. Date, Calendar and Long
 * arguments are formatted this way. Any other argument is passed to FormatSink.appendFallback
 * together with "%t" and the conversion character.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Formats dates, calendars and epoch millis with a %t / %T conversion.
 */
public final class TimeFormatter extends InsetsAnimationCallbackBase
{
    public final DateTimeConversion conversion;

    public TimeFormatter(FormatOptions f, int index,
                              DateTimeConversion c) {
        super(f, index);
        this.conversion = c;
        StringBuilder tmp = new StringBuilder();
        tmp.append('%');
        f.appendFlags(tmp);
        tmp.append(f.isUpperCase() ? 'T' : 't');
        tmp.append(c.character);
    }

    @Override
    public final void print(
            FormatSink sink, Object o) {
        StringBuilder result =
                (StringBuilder) sink.output;
        if (o instanceof Date || o instanceof Calendar || o instanceof Long) {
            StringBuilder tmp = new StringBuilder();
            DateTimeConversion conv = this.conversion;
            tmp.append('%');
            FormatOptions f0 =
                    (FormatOptions) this.options;
            f0.appendFlags(tmp);
            // An upper-case option selects %T, which upper-cases the output. For example, no
            // flags, lower case and conversion Y give "%tY".
            tmp.append(f0.isUpperCase() ? 'T' : 't');
            tmp.append(conv.character);
            String s = String.format(FormatLocales.locale, tmp.toString(), o);
            result.append(s);
        } else {
            DateTimeConversion conv0 = this.conversion;
            String conversionText = String.valueOf(conv0.character);
            // The fallback text is always lower-case "%t" plus the conversion character, whatever
            // the upper-case option is.
            FormatSink.appendFallback(result, o, new StringBuilder(conversionText.length() + 2).append("%t").append(conversionText).toString());
        }
    }
}
