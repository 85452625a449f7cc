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

  public final ItemPresenterParams parseStream(InputStream source, LazyInstance s) throws AppIOException {
    // Reads through a 4096-byte buffer.
    CodedInput input = CodedInput.create(source, 4096);
    int flags = ItemPresenterParams.flags;
    ItemPresenterParams message = prototype.newInstance();
    try {
      Schema schema = SchemaRegistry.instance.getSchema(message.getClass());
      ReadContext wrapped = input.context;
      // An existing read context on the input is reused; a new one is made only when none is
      // attached.
      schema.readInto(message, wrapped == null ? new ReadContext(input) : wrapped, s);
      schema.complete(message);

    } catch (AppIOException e) {
      // An exception not flagged recoverable is rethrown unchanged. A recoverable one is wrapped
      // in a new AppIOException with it as the cause.
      boolean cancled = e.recoverable;

      if (!cancled) {
        throw e;
      }
      throw new AppIOException(e.getMessage(), e);

    } catch (InvalidProtocolException e) {
      throw e.toAppException();

    } catch (IOException e) {
      // An AppIOException nested as the cause is unwrapped so callers see it directly.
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

    // Parsing must end on tag 0.
    input.expectTag(0);

    // A message that fails the initialization check is rejected rather than returned.
    boolean isInitialized = ItemPresenterParams.checkInitialized(message, true);

    if (isInitialized) {
      return message;
    } else {
      throw new InvalidProtocolException().toAppException();
    }
  }
}
