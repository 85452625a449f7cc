/*
 * A ColorBase that also acts as an EntrySource, holding a ColorSource delegate.
 */
package unnamed;

public final class WrappedSource extends ColorBase implements EntrySource {
   public final ColorSource delegate;

   public WrappedSource(ColorSource delegate) {
      this.delegate = delegate;
   }
}
