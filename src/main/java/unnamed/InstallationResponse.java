package unnamed;

/**
 * This installation's persisted registration: its id, registration status (4 is registered),
 * auth and refresh tokens, the auth token's lifetime and creation time in seconds, and the last
 * registration error. Read from and written to the PersistedInstallation JSON file.
 */
public final class InstallationResponse {
    /** No optional property marked as set yet (bit 1 expiresInSecs, bit 2 tokenCreationEpochInSecs). */
    public static final int DEFAULT_FLAGS = 0;

    public final int status;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fid;
    public final String authToken;
    public final String refreshToken;
    public final String fisError;

    public InstallationResponse(int status, long expiresInSecs, long tokenCreationEpochInSecs, String fid,
            String authToken, String refreshToken, String fisError) {
        this.status = status;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fid = fid;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.fisError = fisError;
    }

    @Override
    public String toString() {
        return "InstallationResponse{fid=" + fid + ", status=" + status + ", expiresInSecs=" + expiresInSecs
                + ", tokenCreationEpochInSecs=" + tokenCreationEpochInSecs + ", fisError=" + fisError + "}";
    }
}
