package unnamed;

/**
 * A request for an app check token: the challenge that the attestation must answer.
 */
public final class AppCheckRequest {
    public final String challenge;

    public AppCheckRequest(String challenge) {
        this.challenge = challenge;
    }
}
