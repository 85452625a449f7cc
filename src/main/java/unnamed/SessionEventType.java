/*
 * Session event kinds, each with a fixed number: unknown is 0 and session start is 1.
 */
package unnamed;

public enum SessionEventType implements NumberedEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int number;

    private SessionEventType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
