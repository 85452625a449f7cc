/*
 * Runtime exception that carries an int errorKind beside its message and cause. Some constructors
 * fix the kind and build the message themselves, while others take both from the caller. The
 * static factories pass the result of formatContext, which brackets a span of an input string with
 * a little surrounding text, to kind-15 exceptions, and fillInStackTrace treats kind 15 apart from
 * the rest.
 */
package unnamed;

public class ContextException extends RuntimeException {
    public final int errorKind;

    public ContextException(boolean foo) {
        super();
        this.errorKind = 6;
    }

    public ContextException(String msg, boolean foo) {
        super(msg);
        this.errorKind = 14;
    }

    public ContextException(int errorCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errorKind = errorCode;
    }

    public ContextException(int errorCode, byte b) {
        super();
        this.errorKind = errorCode;
    }

    public ContextException(ApiResponse response) {
        // The message reads "HTTP <code> <message>" from the raw response, for example "HTTP 404
        // Not Found".
        super("HTTP " + response.raw.code + " " + response.raw.message);
        this.errorKind = 3;
    }

    public ContextException(Throwable cause, int errorCode) {
        super(cause);
        this.errorKind = errorCode;
    }

    public ContextException(String msg, int errorCode) {
        super(msg);
        this.errorKind = errorCode;
    }

    public ContextException(int seed) {
        super(MathUtils.concat(seed, "r: "));
        this.errorKind = 13;
    }

    public ContextException() {
        super("Native exception read from a minidump file");
        this.errorKind = 5;
    }

    public ContextException(String regexDelim, String regexDelimStats) {
        super("error parsing regexp: " + regexDelim + ": `" + regexDelimStats + "`");
        this.errorKind = 7;
    }

    @Override
    public Throwable fillInStackTrace() {
        // Throwable's constructor calls this before errorKind is assigned, when the field still
        // reads 0, so construction takes the default branch and records a trace; the kind-15
        // branch applies only to later calls, which leave the recorded trace as it is.
        switch (this.errorKind) {
            case 15: {
                synchronized (this) {
                }
                return this;
            }
            default: return super.fillInStackTrace();
        }
    }

    public static ContextException createWithContext(int startPos, int endPos, String context, String tag) {
        return new ContextException(formatContext(startPos, endPos, context, tag), 15);
    }

    public static ContextException createAtPosition(int pos, String context, String tag) {
        // Marks the single character at pos, so pos 3 brackets tag[3..4).
        String message = formatContext(pos, pos + 1, context, tag);
        return new ContextException(message, 15);
    }

    public static String formatContext(int startPos, int endPos, String context, String tag) {
        // A negative end means the span runs to the end of tag.
        if (endPos < 0) {
            endPos = tag.length();
        }
        StringBuilder sb = new StringBuilder(context);
        sb.append(": ");
        // When the span starts past index 8, only five characters of lead-in are kept, after
        // "..."; the tail below is cut the same way. For example, context "parse", tag
        // "abcdefghijklmnop", start 10 and end 11 give "parse: ...fghij[k]lmnop".
        if (startPos > 8) {
            sb.append("...");
            sb.append(
                 tag,
                 startPos - 5
                 , startPos);
        } else {
            sb.append(
                 tag,
                 0,
                 startPos);
        }
        sb.append('[');
        sb.append(tag.substring(startPos, endPos));
        sb.append(']');
        if (tag.length() - endPos > 8) {
            sb.append(
                 tag,
                 endPos,
                 endPos + 5);
            sb.append("...");
        } else {
            sb.append(
                 tag,
                 endPos,
                 tag.length());
        }
        return sb.toString();
    }
}
