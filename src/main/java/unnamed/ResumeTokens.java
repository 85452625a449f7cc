/*
 * Holds one shared TokenRequest constant, created once when the class first loads.
 */
package unnamed;

public abstract class ResumeTokens {
    public static final TokenRequest RESUME_TOKEN =
            new TokenRequest("RESUME_TOKEN", 8);
}
