package unnamed;

public final class DeferredSourceOperator extends Operator {
  public final ObservableSupplier supplier;
  public final boolean eager;

  public DeferredSourceOperator(SourceObservable emitter, ObservableSupplier disposableSupplier) {
    super(emitter);
    this.supplier = disposableSupplier;
    // eager is always true for this operator.
    this.eager = true;
  }

  @Override
  public final void subscribeActual(DownstreamSubscriber s) {
    // Each subscription gets its own disposable.
    Disposable disposable = supplier.createWorker();
    SubscriberWrapper wrapper = new SubscriberWrapper(s, disposable, delegate, eager);
    // Downstream receives the wrapper before the disposable is attached, so any signal from the
    // disposable reaches a subscribed observer.
    s.onSubscribe(wrapper);
    disposable.attach(wrapper);
  }
}
