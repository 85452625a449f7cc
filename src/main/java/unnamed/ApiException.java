/*
 * Unchecked exception that carries an int code beside its message. Some constructors fix the code
 * (11, 5, 3 or 10) and others take it from the caller. fromStrings and fromParts build a code-12
 * exception whose message marks a span of an input string, using describeMismatch; fromParts marks
 * a single character.
 */
package unnamed;

public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(String message, boolean ignored) {
        super(message);
        this.code = 11;
    }

    public static ApiException fromStrings(int start, int end, String prefix, String input) {
        return new ApiException(describeMismatch(start, end, prefix, input), 12);
    }

    public static ApiException fromParts(int start, String prefix, String input) {
        return new ApiException(describeMismatch(start, start + 1, prefix, input), 12);
    }

    /**
     * Builds "prefix: before[span]after". Context on either side is cut to five characters plus
     * "..." when more than eight lie on that side, and an end below zero makes the span run to the
     * end of the input. Example: start 20, end 22 on a 40-char input gives "...", chars 15-19,
     * [chars 20-21], chars 22-26, then "...".
     */
    public static String describeMismatch(int start, int end, String prefix, String input) {
        if (end < 0) {
            end = input.length();
        }
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(": ");
        if (start > 8) {
            sb.append("...");
            sb.append(input, start - 5, start);
        } else {
            sb.append(input, 0, start);
        }
        sb.append('[');
        sb.append(input.substring(start, end));
        sb.append(']');
        if (input.length() - end > 8) {
            sb.append(input, end, end + 5);
            sb.append("...");
        } else {
            sb.append(input, end, input.length());
        }
        return sb.toString();
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        switch (this.code) {
            case 12:
                synchronized (this) {
                }
                return this;
            default:
                return super.fillInStackTrace();
        }
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public ApiException(boolean ignored) {
        this.code = 5;
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(TaggedValue taggedValue) {
        // The message reads "HTTP ", then the tag's code and message separated by a space.
        super("HTTP " + taggedValue.tag.code + " " + taggedValue.tag.message);
        this.code = 3;
    }

    public ApiException(int value) {
        super(ConcatHelpers.concatIntString(value, "r: "));
        this.code = 10;
    }

    public ApiException(int code, byte ignored) {
        this.code = code;
    }
}
