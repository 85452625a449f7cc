/*
 * A protobuf-lite style message whose shared default instance is registered when the class loads.
 * dynamicMethod dispatches on an operation number and returns a byte flag, the message info, a new
 * instance, a builder, the default instance or a lazily created parser. parseFrom merges stream
 * data into a fresh mutable instance, freezes it and checks required fields before returning it.
 * Only name and enabled have getters.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ConfigMessage6 extends GeneratedMessage2 {
    private static volatile MessageParser parser;
    private static final ConfigMessage6 defaultInstance = new ConfigMessage6();
    private int bitField0;
    private boolean enabled;
    private int number;
    private boolean firstOption;
    private boolean secondOption;
    private boolean thirdOption;
    private String name = "";
    private ProtoList values = ObjectArrayList3.EMPTY_LIST;

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage6.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one, so i = 1 reaches case 0 and i = 7 reaches case 6,
        // the parser. A number with no case, such as 2 (case 1), reaches throw null, which raises
        // NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", ProtoFieldType.INSTANCE, "", "", ""});
            case 3:
                return new ConfigMessage6();
            case 4:
                return new ProtoWrapper(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // This is double-checked locking: the volatile field is read once without a lock,
                // then read again under the class lock, so racing threads still create only one
                // MessageParser.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ConfigMessage6.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new MessageParser(defaultInstance);
                            parser = messageParser;
                        }
                    }
                    return messageParser;
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public static ConfigMessage6 parseFrom(InputStream inputStream, LazyInstance jg) throws DecodeException {
        GeneratedMessage2 obj = defaultInstance;
        ByteStreams input = ByteStreams.newInstance(inputStream, 4096);
        // Parsing fills a new mutable copy, never the shared default instance.
        GeneratedMessage2 sg = obj.newMutableInstance();
        try {
            MessageSchema messageSchema = AdapterCache.INSTANCE.getAdapter(sg.getClass());
            InputReader inputReader = input.reader;
            // A reader already attached to the input is reused; otherwise the input is wrapped in
            // a new InputReader.
            if (inputReader == null) {
                inputReader = new InputReader(input);
            }
            messageSchema.mergeFromReader(sg, inputReader, jg);
            // The message is frozen right after merging, so the returned object is immutable
            // before the required-field check runs.
            messageSchema.makeImmutable(sg);
        } catch (DecodeException e) {
            // A recoverable DecodeException is wrapped in a new one with the same message; any
            // other DecodeException is rethrown as it is.
            if (e.recoverable) {
                throw new DecodeException(e.getMessage(), e);
            }
            throw e;
        } catch (UnfinishedException e2) {
            throw e2.toDecodeException();
        } catch (IOException e3) {
            // An IOException whose cause is a DecodeException surfaces as that cause; any other
            // IOException becomes a new DecodeException. RuntimeExceptions follow the same cause
            // rule but otherwise propagate unchanged.
            if (e3.getCause() instanceof DecodeException) {
                throw ((DecodeException) e3.getCause());
            }
            throw new DecodeException(e3.getMessage(), e3);
        } catch (RuntimeException e4) {
            if (e4.getCause() instanceof DecodeException) {
                throw ((DecodeException) e4.getCause());
            }
            throw e4;
        }
        // This runs only when the try block finished without throwing, so it sees a fully merged,
        // frozen message.
        checkMessageInitialized(sg);
        return (ConfigMessage6) sg;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
