/*
 * Converts between objects and JSON text through a KSerializer, starting in JsonMode.OBJ. fromJson
 * decodes one value and then checks what trails it. toJson writes into a char buffer that it
 * borrows from the shared CacheHolder2 pool.
 */
package unnamed;

public final class JsonConverter {
    public static final JsonConverter DEFAULT = new JsonConverter();
    public final ChipSelectionManager reader = new ChipSelectionManager(2);
    public final SerializerRegistry adapter = DefaultStrategy.INSTANCE;
    public final ConnectionTracker buffers = new ConnectionTracker(1);

    public JsonConverter() {}

    public final Object fromJson(KSerializer deserializer, String string) {
        // getClass is called only for its side effect: a null serializer or reader throws a
        // NullPointerException here.
        deserializer.getClass();
        this.reader.getClass();
        ImageLoadTask input = new ImageLoadTask(string);
        JsonMode mode = JsonMode.OBJ;
        JsonValueDecoder decoder = new JsonValueDecoder(this, mode, input, deserializer.getDescriptor());
        Object result = decoder.decode(deserializer);
        String source = ((String) input.source);
        int cursor = input.position;
        // Only whitespace may follow the parsed value
        while (true) {
            if (cursor != -1 && cursor < source.length()) {
                int current = cursor + 1;
                char c = source.charAt(cursor);
                if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                    input.position = current;
                    int token = SearchUtils.classifyChar(c);
                    if (token == 10) {
                        return result;
                    }

                    ImageLoadTask.fail(input, "Expected EOF after parsing, but had " + string.charAt(input.position - 1) + " instead", 0, 6);
                    throw null;
                }

                cursor = current;
                continue;
            }

            input.position = source.length();
            break;
        }

        return result;
    }

    public final String toJson(KSerializer serializer, Object input) {
        serializer.getClass();
        CharBuffer sb = new CharBuffer(0, null, 14);
        CacheHolder2 pool = CacheHolder2.instance;
        char[] cachedData;
        // A pooled array is taken under the pool's lock, and its length is subtracted from the
        // pool's revision count. When the pool is empty, a new 128-char array is used instead.
        synchronized(pool) {
            java.util.ArrayDeque arrayDeque = pool.store;
            char[] array = (char[])(arrayDeque.isEmpty() ? null : arrayDeque.removeLast());
            if(array == null) {
                cachedData = null;
            }
            else {
                pool.revision -= array.length;
                cachedData = array;
            }
        }

        if(cachedData == null) {
            cachedData = new char[128];
        }

        sb.payload = cachedData;
        try {
            JsonMode mode = JsonMode.OBJ;
            int modeCount = JsonMode.ALL_MODES.size();
            ThemeColorController[] saved = new ThemeColorController[modeCount];
            this.reader.getClass();
            StateHolder2 writer = new StateHolder2(sb);
            ThemeColorController encoder = new ThemeColorController(writer, this, mode, saved);
            encoder.writeValue(serializer, input);
            return sb.toString();
        }
        finally {
            // The buffer is released in finally, so it goes back even when encoding throws.
            sb.releaseBuffer();
        }
    }
}
