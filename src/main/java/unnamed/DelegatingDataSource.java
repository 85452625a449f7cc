package unnamed;

/**
 * Source that forwards collection to the wrapped source, passing the collector through a ForwardingCollector.
 */
public final class DelegatingDataSource implements DataSource {

  public final DataSource source;

  public DelegatingDataSource(DataSource source) {
    this.source = source;
  }

  @Override
  public final Object collect(ValueCollector collector, BaseContinuation continuation) {
    // Each collect call gets a new ForwardingCollector, so separate collections never share one
    // wrapper.
    ForwardingCollector forwarding = new ForwardingCollector(collector, null, 0);
    return source.collect(forwarding, continuation);
  }

  @Override
  public final FlowSource getData() {
    // Data comes straight from the wrapped source.
    return source.getData();
  }
}
