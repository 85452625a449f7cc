package unnamed;

public final class DeferredSourceOperator extends DelegatingSource2 {
  public final ObservableSupplier supplier;
  public final boolean eager;

  public DeferredSourceOperator(SafeSubscriber emitter, ObservableSupplier disposableSupplier) {
    super(emitter);
    this.supplier = disposableSupplier;
    // eager is always true for this operator.
    this.eager = true;
  }

  @Override
  public final void subscribeActual(EventSubscriber s) {
    // Each subscription gets its own disposable.
    TimedExecutor worker = supplier.createWorker();
    SubscriberWrapper wrapper = new SubscriberWrapper(s, worker, delegate, eager);
    // Downstream receives the wrapper before the worker runs it, so any signal from the source
    // reaches a subscribed observer.
    s.onSubscribe(wrapper);
    worker.execute(wrapper);
  }
}
