package dramerex;

/**
 * Stand-in for the ad SDK's public error of a response: its description and code.
 */
public final class mn {
    public final String description;
    public final int code;

    public mn(String description, int code) {
        this.description = description;
        this.code = code;
    }

    @Override
    public String toString() {
        return "PublicError(description=" + description + ", code=" + code + ")";
    }
}
