/*
 * Message type with a timestamp, an attribute map, a name, a byte payload and a token. Every
 * instance starts from a shared default that the static initializer registers once. parseFrom
 * copies that default into a mutable instance, merges the input through the class's schema, makes
 * it immutable and then checks it is initialized. dynamicMethod answers numbered runtime requests
 * for a flag byte, message info, a new instance, a builder, the default and the parser. The
 * getters return the stored fields directly, and the attribute map is wrapped read-only.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class AppSessionMessage extends LiteMessage {
    private static final AppSessionMessage DEFAULT_INSTANCE;
    /**
     * Built on first request in dynamicMethod. It is volatile so that the double-checked read sees
     * a fully constructed parser.
     */
    private static volatile ProtoParser PARSER = null;
    private int bitField0_;
    private long timestamp_;
    /**
     * The reference fields start as an empty map, empty strings and an empty byte sequence, so
     * getters on the default instance return non-null values.
     */
    private LiteMapField attributes_ = LiteMapField.EMPTY;
    private String name_ = "";
    private ByteSequence payload_ = ByteSequence.EMPTY;
    private String token_ = "";

    static {
        AppSessionMessage appSessionMessage = new AppSessionMessage();
        DEFAULT_INSTANCE = appSessionMessage;
        LiteMessage.registerDefaultInstance(AppSessionMessage.class, appSessionMessage);
    }

    public static AppSessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every recognised failure surfaces as AppIOException. A recoverable one is rewrapped with the
     * same message, and a missing-fields failure is converted. An IOException or RuntimeException
     * whose cause is an AppIOException is unwrapped to that cause, while any other
     * RuntimeException passes through unchanged.
     */
    public static AppSessionMessage parseFrom(MessageInput input, LazyInstance extensionRegistry) throws AppIOException {
        MessageSchema schema;
        LiteMessage message = DEFAULT_INSTANCE.newMutableInstance();
        try {
            schema = SchemaStore.INSTANCE.schemaFor(message.getClass());
            // Reuses the reader already attached to the input and creates one only when that field
            // is null.
            MessageInputReader reader = input.reader;
            if (reader == null) {
                reader = new MessageInputReader(input);
            }
            schema.mergeFrom(message, reader, extensionRegistry);
            schema.makeImmutable(message);
        } catch (AppIOException e) {
            if (e.recoverable) {
                throw new AppIOException(e.getMessage(), e);
            } else {
                throw e;
            }
        } catch (MissingFieldsException e) {
            throw e.toAppIOException();
        } catch (IOException e) {
            if (e.getCause() instanceof AppIOException) {
                throw (AppIOException) e.getCause();
            }
            throw new AppIOException(e.getMessage(), e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof AppIOException) {
                throw (AppIOException) e.getCause();
            }
            throw e;
        }
        // This check runs outside the try block, so an exception it throws is not remapped by the
        // handlers above.
        LiteMessage.checkInitialized(message);
        return (AppSessionMessage) message;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The incoming code is 1-based. For example, i = 3 becomes method 2 and returns the
        // message info, and i = 7 becomes method 6 and returns the parser.
        int method = i - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            // Six empty strings followed by the default schema form the objects array, which is
            // passed to MessageInfo with an empty info string.
            Object[] objects = {"", "", "", "", "", "", SchemaHolder.DEFAULT_SCHEMA};
            AppSessionMessage appSessionMessage = DEFAULT_INSTANCE;
            return new MessageInfo(appSessionMessage, "", objects);
        } else if (method == 3) {
            return new AppSessionMessage();
        } else {
            if (method == 4) {
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            }
            if (method == 5) {
                return DEFAULT_INSTANCE;
            }
            if (method != 6) {
                throw null;
            } else {
                // Parser is created lazily with double-checked locking
                ProtoParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (AppSessionMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtobufInputParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final ByteSequence getPayload() {
        return this.payload_;
    }

    public final String getToken() {
        return this.token_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final int getAttributesCount() {
        return this.attributes_.size();
    }

    /**
     * Returns a read-only view of the live map. Callers see later changes to it but cannot modify
     * it through the view.
     */
    public final Map getAttributesMap() {
        return Collections.unmodifiableMap(this.attributes_);
    }
}
