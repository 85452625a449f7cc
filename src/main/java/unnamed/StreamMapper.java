/*
 * Maps each input to a new ConfigListener wrapping a fresh StreamSource built from the stored
 * flags and response source. Every call also sets the shared converter's compressed flag, which
 * then stays set for anyone else using that converter.
 */
package unnamed;

import java.util.function.Function;

public final class StreamMapper implements Function {
    public final PhenotypeFlags flags;
    public final ResponseSource source;
    public final BytesResponseConverter converter;

    public StreamMapper(PhenotypeFlags phenotypeFlags, ResponseSource responseSource, BytesResponseConverter responseConverter) {
        this.flags = phenotypeFlags;
        this.source = responseSource;
        this.converter = responseConverter;
    }

    @Override
    public final Object apply(Object obj) {
        // The input must be a String, or the cast throws.
        String str = (String) obj;
        StreamSource streamSource = new StreamSource(this.flags, this.source);
        ConfigListener configListener = new ConfigListener(streamSource);
        this.converter.compressed = true;
        return configListener;
    }
}
