/*
 * Parses one message type from bytes or a stream. A new instance from the prototype is filled by
 * the schema that AdapterCache holds for its class, then made immutable. It is accepted only if
 * the last tag read is 0 and the message passes the initialization check. Failures mostly surface
 * as AppIOException, which parseFrom turns into UncheckedIOException when the failure is an
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ProtobufInputParser implements ProtoParser {

  public final ItemPresenterParams prototype;

  static {
    // Forces initialization of the registry and extension classes.
  }

  public ProtobufInputParser(ItemPresenterParams prototype) {
    this.prototype = prototype;
  }

  @Override
  public final Object parseFrom(byte[] data) {
    try {
      // Byte input is parsed with LazyInstance.EMPTY.
      return parseStream(new java.io.ByteArrayInputStream(data), LazyInstance.EMPTY);
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
  }

  /** The message class this parser makes. */
  @Override
  public final Class getType() {
    return prototype.getClass();
  }

  public final ItemPresenterParams parseStream(InputStream source, LazyInstance s) throws IOException {
    CodedInputStream input = CodedInputStream.newStreamInstance(source);
    int flags = ItemPresenterParams.flags;
    ItemPresenterParams message = prototype.newInstance();
    try {
      MessageSchema schema = AdapterCache.INSTANCE.getAdapter(message.getClass());
      // The stream's own reader is reused when it has one; otherwise a new InputReader is wrapped
      // around it.
      InputReader wrapped = input.reader;
      schema.mergeFromReader(message, wrapped == null ? new InputReader(input) : wrapped, s);
      // Made immutable right after merging, before the end-of-input and initialization checks.
      schema.makeImmutable(message);

    } catch (AppIOException e) {
      boolean cancled = e.recoverable;

      // A non-recoverable AppIOException passes through unchanged; a recoverable one is wrapped in
      // a new AppIOException with the same message.
      if (!cancled) {
        throw e;
      }
      throw new AppIOException(e.getMessage(), e);

    } catch (InvalidProtocolException e) {
      throw e.toAppException();

    } catch (IOException e) {
      // An IOException caused by an AppIOException surfaces that cause, and any other is wrapped.
      // Runtime exceptions are unwrapped the same way but are otherwise rethrown as they are.
      Throwable cause = e.getCause();
      if (cause instanceof AppIOException) {
        throw (AppIOException) cause;
      }
      throw new AppIOException(e.getMessage(), e);

    } catch (RuntimeException e) {
      Throwable cause = e.getCause();
      if (cause instanceof AppIOException) {
        throw (AppIOException) cause;
      }
      throw e;
    }

    input.checkLastTagWas(0);

    // A message failing the check is reported through InvalidProtocolException.toAppException().
    boolean isInitialized = ItemPresenterParams.checkInitialized(message, true);

    if (isInitialized) {
      return message;
    } else {
      throw new InvalidProtocolException().toAppException();
    }
  }
}
