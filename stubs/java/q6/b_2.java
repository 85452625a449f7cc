package q6;

/**
 * Stand-in for the consent SDK's privacy options form (its obfuscated names as the code calls
 * them): a_2 is told when the form is dismissed, with the form's error or null. No consent SDK is
 * reached in this build (see ads.ConsentHelper).
 */
public final class b_2 {
    private b_2() {
    }

    public interface a_2 {
        void a(e_2 formError);
    }
}
