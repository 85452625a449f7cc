/*
 * Formats an int as at least two digits in the default locale, reusing one buffer, one argument
 * array and one Formatter across calls.
 */
package unnamed;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

public final class TwoDigitFormatter implements StringResolver {
    public final StringBuilder buffer;
    public final Object[] args;
    public Formatter formatter;
    public char zeroDigit;

    public TwoDigitFormatter() {
        StringBuilder sb = new StringBuilder();
        this.buffer = sb;
        this.args = new Object[1];
        Locale locale = Locale.getDefault();
        this.formatter = new Formatter(sb, locale);
        this.zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
    }

    @Override // unnamed.StringResolver
    public final String resolve(int i) {
        Locale locale = Locale.getDefault();
        // Rebuilds the Formatter only when the default locale's zero digit has changed since the
        // last call, so the digits follow the current locale.
        if (this.zeroDigit != new DecimalFormatSymbols(locale).getZeroDigit()) {
            this.formatter = new Formatter(this.buffer, locale);
            this.zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
        }
        Object[] objArr = this.args;
        objArr[0] = i;
        StringBuilder sb = this.buffer;
        // Clearing first makes formatter.toString, which returns the buffer contents, hold only
        // this result: 7 gives 07, and 123 stays 123.
        sb.delete(0, sb.length());
        this.formatter.format("%02d", objArr);
        return this.formatter.toString();
    }
}
