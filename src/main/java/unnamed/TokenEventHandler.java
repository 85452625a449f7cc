/*
 * Completes a TaskCompleter from installation callbacks: an error fails it, and a response with
 * status 4 that the validator does not flag for refresh completes it with a TokenResult.
 */
package unnamed;

/** An implementation of {@link TokenHandler} to set a valid token result to a callback. */
public final class TokenEventHandler implements TokenHandler {

  public final TokenValidator validator;
  public final TaskCompleter callback;

  public TokenEventHandler(TokenValidator validator, TaskCompleter callback) {
    this.validator = validator;
    this.callback = callback;
  }

  @Override
  public boolean onError(Exception exception) {
    this.callback.trySetException(exception);
    // Reports the error as handled even if the completer was already set, since trySetException
    // does not throw in that case.
    return true;
  }

  @Override
  public boolean onTokenReceived(InstallationResponse installationResponse) {
    if (installationResponse.status == 4
        && !this.validator.needsRefresh(installationResponse)) {
      String authToken = installationResponse.authToken;

      // A null token is logged and returns false, leaving the completer unset.
      if (authToken == null) {
        ErrorReporter.logError("Null token");
        return false;
      }

      long tokenExpirationTimestamp = installationResponse.expiresInSecs;
      long tokenCreationTimestamp = installationResponse.tokenCreationEpochInSecs;
      TokenResult result =
          new TokenResult(authToken, tokenExpirationTimestamp, tokenCreationTimestamp);
      this.callback.setResult(result);
      return true;
    }
    return false;
  }
}
