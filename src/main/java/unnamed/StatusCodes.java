package unnamed;

/**
 * The status of a remote call: a code, an optional description and an optional cause.
 * Instances are immutable; with* returns a changed copy. The static parse, format and nameOf
 * read and name such codes where they arrive as numbers or names in stored data.
 */
public final class StatusCodes {
    /**
     * The standard status codes and their wire values.
     */
    public enum Code {
        OK(0), CANCELLED(1), UNKNOWN(2), INVALID_ARGUMENT(3), DEADLINE_EXCEEDED(4), NOT_FOUND(5), ALREADY_EXISTS(6),
        PERMISSION_DENIED(7), RESOURCE_EXHAUSTED(8), FAILED_PRECONDITION(9), ABORTED(10), OUT_OF_RANGE(11),
        UNIMPLEMENTED(12), INTERNAL(13), UNAVAILABLE(14), DATA_LOSS(15), UNAUTHENTICATED(16);

        public final int value;

        Code(int value) {
            this.value = value;
        }

        public final StatusCodes toStatus() {
            return new StatusCodes(this, null, null);
        }
    }

    public static final StatusCodes OK = Code.OK.toStatus();
    public static final StatusCodes CANCELLED = Code.CANCELLED.toStatus();
    public static final StatusCodes UNKNOWN = Code.UNKNOWN.toStatus();
    public static final StatusCodes INTERNAL = Code.INTERNAL.toStatus();
    public static final StatusCodes UNAVAILABLE = Code.UNAVAILABLE.toStatus();
    public static final StatusCodes UNAUTHENTICATED = Code.UNAUTHENTICATED.toStatus();
    public static final StatusCodes CREDENTIALS_ERROR = UNAVAILABLE.withDescription("Credentials failed to obtain metadata");

    public final Code code;
    public final String description;
    public final Throwable cause;

    public StatusCodes(Code code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public static StatusCodes fromCode(int value) {
        for (Code code : Code.values()) {
            if (code.value == value) {
                return code.toStatus();
            }
        }
        return UNKNOWN.withDescription("Unknown code " + value);
    }

    /**
     * The status carried by a status exception in the cause chain, or UNKNOWN with the
     * throwable as cause.
     */
    public static StatusCodes fromThrowable(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof StatusException) {
                return ((StatusException) t).status;
            }
        }
        return UNKNOWN.withCause(throwable);
    }

    public final boolean isOk() {
        return code == Code.OK;
    }

    public final StatusCodes withDescription(String newDescription) {
        return new StatusCodes(code, newDescription, cause);
    }

    public final StatusCodes withCause(Throwable newCause) {
        return new StatusCodes(code, description, newCause);
    }

    public final RuntimeException asRuntimeException() {
        return new StatusException(this);
    }

    /**
     * A code given as a number, a numeric string or a code name; -1 when it is none of these.
     */
    public static int parse(Object raw) {
        if (raw instanceof Number) {
            return ((Number) raw).intValue();
        }
        if (raw instanceof String) {
            String text = ((String) raw).trim();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException ignored) {
            }
            for (Code code : Code.values()) {
                if (code.name().equalsIgnoreCase(text)) {
                    return code.value;
                }
            }
        }
        return -1;
    }

    public static String nameOf(int value) {
        for (Code code : Code.values()) {
            if (code.value == value) {
                return code.name();
            }
        }
        return "UNKNOWN_" + value;
    }

    public static String format(int value) {
        return nameOf(value).toLowerCase(java.util.Locale.US) + " (" + value + ")";
    }

    @Override
    public final String toString() {
        return "Status{code=" + code + ", description=" + description + ", cause=" + cause + '}';
    }

    /**
     * A status thrown as an exception.
     */
    public static final class StatusException extends RuntimeException {
        public final StatusCodes status;

        public StatusException(StatusCodes status) {
            super(status.code + (status.description == null ? "" : ": " + status.description), status.cause);
            this.status = status;
        }
    }
}
