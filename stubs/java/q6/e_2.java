package q6;

/** Stand-in for the consent SDK's form error (see q6.b_2): its code and message. */
public class e_2 {
    public final int code;
    public final String message;

    public e_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
