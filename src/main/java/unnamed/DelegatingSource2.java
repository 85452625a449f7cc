package unnamed;

/** Observable that delegates to another observable. */
public abstract class DelegatingSource2 extends SafeSubscriber {

  public final SafeSubscriber delegate;

  public DelegatingSource2(SafeSubscriber delegate) {
    this.delegate = delegate;
  }
}
