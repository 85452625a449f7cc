/*
 * Wraps another DataSource: collecting wraps the action in a ForwardingCollector before delegating
 * to the source, and getData returns the source's data.
 */
package unnamed;

public final class ForwardingFlow implements DataSource {
   public final DataSource source;

   public ForwardingFlow(DataSource source) {
      super();
      this.source = source;
   }

   @Override
   public final Object collect(BinaryAction action, SuspendContinuation3 continuation) {
      ForwardingCollector collector = new ForwardingCollector(action, null, 0);
      return this.source.collect(collector, continuation);
   }

   @Override
   public final SourceFlow getData() {
      return this.source.getData();
   }
}
