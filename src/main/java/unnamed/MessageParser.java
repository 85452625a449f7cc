/*
 * Parses messages of one type, given by a default instance, from either a byte array or a stream.
 * The stream path builds a fresh mutable instance, merges fields into it through the schema looked
 * up for its class, and makes it immutable. It then checks that the input ended cleanly and that
 * required fields are set, and malformed input surfaces as a DecodeException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class MessageParser implements ProtoParser {
    public final GeneratedMessage2 defaultInstance;

    static {
        // Reading LazyInstance.instance forces that class to initialize together with this one.
        LazyInstance lazyInstance = LazyInstance.instance;
    }

    public MessageParser(GeneratedMessage2 protoMessage) {
        this.defaultInstance = protoMessage;
    }

    @Override
    public final Object parseFrom(byte[] data) {
        try {
            return GeneratedMessage2.parseFrom(this.defaultInstance, data, LazyInstance.EMPTY);
        } catch (DecodeException e) {
            // Wraps the checked decode failure so that this method can throw it unchecked.
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** The message class this parser makes. */
    @Override
    public final Class getType() {
        return this.defaultInstance.getClass();
    }

    public final GeneratedMessage2 parseFrom(InputStream inputStream, LazyInstance lazyInstance) throws IOException {
        CodedInputStream input = CodedInputStream.newStreamInstance(inputStream);
        GeneratedMessage2 generatedMessage = this.defaultInstance;
        GeneratedMessage2 i3 = generatedMessage.newMutableInstance();
        try {
            MessageSchema schema = AdapterCache.INSTANCE.getAdapter(i3.getClass());
            InputReader inputReader = input.reader;
            // Reuses the input's existing reader when it has one; otherwise it wraps the input in
            // a new reader.
            schema.mergeFromReader(i3, inputReader == null ? new InputReader(input) : inputReader, lazyInstance);
            schema.makeImmutable(i3);
        } catch (DecodeException e) {
            if (e.recoverable) {
                // A recoverable decode error is rewrapped with the same message; any other decode
                // error is rethrown unchanged.
                throw new DecodeException(e.getMessage(), e);
            }
            throw e;
        } catch (UnfinishedException e2) {
            throw e2.asDecodeException();
        } catch (IOException e4) {
            // IO and runtime failures whose cause is a DecodeException rethrow that cause, so
            // callers see one exception type for bad data.
            if (e4.getCause() instanceof DecodeException) {
                throw ((DecodeException) e4.getCause());
            } else {
                throw new DecodeException(e4.getMessage(), e4);
            }
        } catch (RuntimeException e3) {
            if (e3.getCause() instanceof DecodeException) {
                throw ((DecodeException) e3.getCause());
            }
            throw e3;
        }
        // Requires the last tag read to be 0 before the required-field check runs.
        input.checkLastTagWas(0);
        if (!GeneratedMessage2.isInitialized(i3, true)) {
            throw new UnfinishedException().asDecodeException();
        }
        return i3;
    }
}
