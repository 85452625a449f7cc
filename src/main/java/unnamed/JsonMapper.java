/*
 * Converts values to and from JSON text, driven by a ValueStore. parse decodes through an AppCache
 * reader over a DragState cursor, then requires that only whitespace remains. serialize encodes
 * through a ValueWriter into a char-buffer writer, whose buffer is taken from a shared pool when
 * one is free. INSTANCE is a shared default mapper.
 */
package unnamed;

public final class JsonMapper {
    public static final JsonMapper INSTANCE = new JsonMapper();
    public final ChipSelectionState parserPool;
    public final ThemeInstaller adapter;
    public final BufferPool bufferPool;

    public JsonMapper() {
        ChipSelectionState parserPool = new ChipSelectionState(2);
        this.parserPool = parserPool;
        this.adapter = SharedDefaults.defaultDispatcher;
        this.bufferPool = new BufferPool(1);
    }

    public final Object parse(ValueStore st, String input) {
        st.getClass();
        parserPool.getClass();
        DragState d = new DragState(input);
        AppCache ac = new AppCache(this, JsonMode.OBJ, d, st.getStatus());
        Object result = ac.decode(st);
        // Only whitespace may follow the parsed value
        String source = (String) d.source;
        int position = d.position;
        byte token;
        // Skips spaces, tabs, CR and LF. Reaching the end, or a position of -1, gives token 10;
        // any other char becomes its token and the cursor moves past it.
        while (true) {
            if (position == -1 || position >= source.length()) {
                d.position = source.length();
                token = 10;
                break;
            }
            int next = position + 1;
            char ch = source.charAt(position);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                d.position = next;
                token = CharTokens.tokenOf(ch);
                break;
            }
            position = next;
        }
        // Token 10 marks the end. If input ends with a stray x after the value, the cursor sits
        // just past x, so position - 1 quotes x in the error.
        if (token != 10) {
            DragState.fail(d, "Expected EOF after parsing, but had " + input.charAt(d.position - 1) + " instead", 0, 6);
            throw null;
        }
        return result;
    }

    public final String serialize(ValueStore st, Object value) {
        st.getClass();
        DialogBuilderHolder w = new DialogBuilderHolder(17);
        InstanceHolder provider = InstanceHolder.INSTANCE;
        char[] buffer;
        // Reuse a pooled char buffer when one is available
        synchronized (provider) {
            buffer = null;
            // Takes the most recently returned array and subtracts its length from the pool's
            // running total.
            char[] pooled = (char[]) (provider.arrays.isEmpty() ? null : provider.arrays.removeLast());
            if (pooled != null) {
                provider.totalSize -= pooled.length;
                buffer = pooled;
            }
        }
        // With an empty pool, a fresh 128-char buffer is used.
        w.buffer = buffer == null ? new char[128] : buffer;
        try {
            JsonMode kind = JsonMode.OBJ;
            // One writer slot per JsonMode entry.
            ValueWriter[] writers = new ValueWriter[JsonMode.ALL_MODES.size()];
            parserPool.getClass();
            OutputWriter output = new OutputWriter(w);
            new ValueWriter(output, this, kind, writers).encode(st, value);
            return w.toString();
        } finally {
            // This runs in finally, so it happens even when encoding throws; on success the result
            // string is already built.
            w.recycleBuffer();
        }
    }
}
