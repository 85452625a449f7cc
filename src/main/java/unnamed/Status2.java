package unnamed;

/**
 * The status of a failed transport operation: a code and a description.
 */
public final class Status2 {
    public static final Status2 OK = new Status2(0, null);
    public static final Status2 ERROR = new Status2(13, null);

    public final int code;
    public final String description;

    public Status2(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public final Status2 withDescription(String description) {
        return new Status2(this.code, description);
    }

    public final boolean isOk() {
        return this.code == 0;
    }

    @Override
    public final String toString() {
        return "Status{code=" + this.code + ", description=" + this.description + "}";
    }
}
