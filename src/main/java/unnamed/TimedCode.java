/*
 * Immutable pair of a response code and a time in milliseconds.
 */
package unnamed;

public final class TimedCode {

    public final int code;
    public final long timeMillis;

    public TimedCode(int responseCode, long timeMillis) {
        this.timeMillis = timeMillis;
        this.code = responseCode;
    }

}
