/*
 * Holds a ProtoMessage as a Sink in a final field.
 */
package unnamed;

public final class StoreHolder {
  public final Sink store;

  public StoreHolder(ProtoMessage protoMessage) {
    this.store = protoMessage;
  }
}
