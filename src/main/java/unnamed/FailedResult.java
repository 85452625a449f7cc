package unnamed;

public final class FailedResult {

  static {
    // Created at class load, which also makes PendingFuture load first.
    new FailedResult(new MarkerThrowable("Failure occurred while trying to finish a future.", 3));
  }

  public final Throwable failure;

  public FailedResult(Throwable failure) {
    // Reading the flag makes sure PendingFuture is initialized first.
    boolean enabled = PendingFuture.enabled;
    this.failure = failure;
  }
}
