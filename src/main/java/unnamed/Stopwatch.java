/*
 * Measures elapsed time read from a TickSource in nanoseconds and prints it readably. start
 * records the ticker's reading; toString adds the running span to accumulated, picks the largest
 * unit that fits at least once and formats four significant digits with a unit suffix. accumulated
 * holds time from earlier runs and is only read in this class.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {

    public final TickSource ticker;
    public boolean running;
    public long startTime;
    public long accumulated;

    public Stopwatch(TickSource ticker) {
        if (ticker == null) {
            ErrorReporter.reportNull("ticker");
            // throw null raises a NullPointerException once the null has been reported.
            throw null;
        }
        this.ticker = ticker;
    }

    public final void start() {
        if (!running) {
            this.running = true;
            this.startTime = ticker.read();
            return;
        }
        // A second start while running is reported and keeps the original startTime.
        ErrorReporter.reportError("This stopwatch is already running.");
    }

    @Override
    public final String toString() {
        long elapsedNanos;
        if (this.running) {
            // While running, the live span since start is added to the time already accumulated.
            elapsedNanos = (this.ticker.read() - this.startTime) + this.accumulated;
        } else {
            elapsedNanos = this.accumulated;
        }
        // pick the largest unit that fits at least once
        TimeUnit unit = TimeUnit.NANOSECONDS;
        // For 90,000,000,000 ns the day and hour tests fail but 90e9 / 60e9 = 1, so MINUTES is
        // chosen, and 90e9 / 60e9 = 1.5 later prints as "1.500 min".
        if (elapsedNanos / 86400000000000L > 0) {
            unit = TimeUnit.DAYS;
        } else if (elapsedNanos / 3600000000000L > 0) {
            unit = TimeUnit.HOURS;
        } else if (elapsedNanos / 60000000000L > 0) {
            unit = TimeUnit.MINUTES;
        } else if (elapsedNanos / 1000000000 > 0) {
            unit = TimeUnit.SECONDS;
        } else if (elapsedNanos / 1000000 > 0) {
            unit = TimeUnit.MILLISECONDS;
        } else if (elapsedNanos / 1000 > 0) {
            // Anything below 1000 ns keeps NANOSECONDS, including 0, which prints as "0.000 ns".
            unit = TimeUnit.MICROSECONDS;
        }
        double elapsedUnits = ((double) elapsedNanos)
                / ((double) TimeUnit.NANOSECONDS.convert(1, unit));
        Object[] objArr = new Object[1];
        objArr[0] = elapsedUnits;
        // %.4g keeps four significant digits, and Locale.ROOT keeps '.' as the decimal separator
        // on every device.
        String formatted = String.format(Locale.ROOT, "%.4g", objArr);
        String concat;
        switch (unit) {
            case NANOSECONDS:
                concat = "ns";
                break;
            case MICROSECONDS:
                concat = "\u03bcs";
                break;
            case MILLISECONDS:
                concat = "ms";
                break;
            case SECONDS:
                concat = "s";
                break;
            case MINUTES:
                concat = "min";
                break;
            case HOURS:
                concat = "h";
                break;
            case DAYS:
                concat = "d";
                break;
            default:
                throw new AssertionError();
        }
        // The number and the unit suffix are joined with a single space.
        return TextJoiner.join(formatted, " ", concat);
    }
}
