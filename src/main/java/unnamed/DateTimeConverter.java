package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Formatter that support converting the various types that represent time to a
 * {@code String}.
 *
 * <p>The selection of time conversion types ('tT') is a subset of all date
 * conversion types as outlined by {@link java.util.Formatter}.
 */
public final class DateTimeConverter extends InsetsListenerInfo {

    public final ConversionSpec conversion;

    /**
     * @param spec the base format specifier
     * @param index the argument index
     * @param conversion the argument conversion type
     */
    public DateTimeConverter(FormatSpec spec, int index, ConversionSpec conversion) {
        super(spec, index);
        this.conversion = conversion;
        StringBuilder result = new StringBuilder();
        result.append('%');
        spec.appendFlags(result);
        // This string is built from the same parts formatValue uses, but it is not stored.
        result.append((spec.isUpperCase() ? 'T' : 't')).append(conversion.code);
    }

    @Override
    public final void formatValue(BitmapCache formatter, Object argument) {
        FormatSpec spec = (FormatSpec) this.spec;
        StringBuilder output = formatter.output;
        // Date, Calendar and Long go through String.format with a rebuilt specifier. For example,
        // an upper-case spec with code 'H' gives "%TH". Other types, Integer included, take the
        // fallback.
        if (argument instanceof Date
            || argument instanceof Calendar
            || argument instanceof Long) {
            StringBuilder sb = new StringBuilder();
            sb.append('%');
            spec.appendFlags(sb);
            sb.append((spec.isUpperCase() ? 'T' : 't')).append(conversion.code);
            String formatSpec = sb.toString();
            output.append(String.format(LocaleFormats.PATTERN, formatSpec, argument));
        } else {
            char code = conversion.code;
            StringBuilder descBuilder = new StringBuilder(2 + String.valueOf(code).length());
            // The fallback description always uses lower-case "%t", whatever the spec's case.
            descBuilder.append("%t");
            descBuilder.append(code);
            String conversionDesc = descBuilder.toString();
            BitmapCache.appendFallback(output, argument, conversionDesc);
        }
    }
}
