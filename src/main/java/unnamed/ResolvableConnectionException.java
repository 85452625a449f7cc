package unnamed;

/**
 * Thrown for a connection result that carries a resolution.
 */
public final class ResolvableConnectionException extends Exception {
    /**
     * The result of the connection attempt.
     */
    public final AuthResult connectionResult;

    /**
     * The connection result must have a nonzero status and a resolution.
     *
     * @param connectionResult the result of the connection attempt
     */
    public ResolvableConnectionException(AuthResult connectionResult) {
        // connectionResult must not be null, because its fields are read before the check runs.
        Checks.checkArgument("ResolvableConnectionException can only be created with a connection " +
                "result containing a resolution.", connectionResult.statusCode != 0 &&
                connectionResult.resolution != null);
        this.connectionResult = connectionResult;
    }
}
