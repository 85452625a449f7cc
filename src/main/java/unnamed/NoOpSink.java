/*
 * A ClientStream that ignores every callback. It reports itself inactive and returns
 * Attributes.EMPTY. Its only side effect is in addNoopTag, which appends "noop" to the metadata
 * entries. INSTANCE is a shared instance.
 */
package unnamed;

public class NoOpSink implements ClientStream {

  public static final NoOpSink INSTANCE = new NoOpSink();


  @Override
  public final void setEnabledFlag(boolean bool) {
  }

  @Override
  public final void onEvent(StreamEvent event) {
  }

  @Override
  public void onResult(EventProfile eventProfile) {
  }

  @Override
  public final void onCount(int value) {
  }

  @Override
  public final void onLevel(int value) {
  }

  @Override
  public final void onMode(int value) {
  }

  @Override
  public final void onFrame(IntervalModifier intervalModifier) {
  }

  @Override
  public final void onUpdate(StatusCodes atomicInteger) {
  }

  @Override
  public final void onMessage(ChunkConfigurator chunkConfigurator) {
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onStop() {
  }

  @Override
  public final void flush() {
  }

  /**
   * Callers that check isActive always see false.
   */
  @Override
  public final boolean isActive() {
    return false;
  }

  @Override
  public final void onChunk(StreamTracer streamTracer) {
  }

  @Override
  public final Attributes getAttributes() {
    return Attributes.EMPTY;
  }

  @Override
  public void addNoopTag(Metadata metadata) {
    // Mutates the metadata passed in; a null metadata throws here.
    metadata.entries.add("noop");
  }

}
