/*
 * Turns an object into a JSON request body. The adapter writes the object as UTF-8 into an
 * in-memory buffer, using a writer from the factory. The buffer's bytes then become the body,
 * labelled with the application/json; charset=UTF-8 media type parsed once when the class loads.
 */
package unnamed;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public final class JsonRequestBodyConverter implements BodyConverter {
    public static final ContentType JSON_MEDIA_TYPE;
    public final AdsConfigLock jsonFactory;
    public final JsonAdapter encoder;

    static {
        Pattern typePattern = ContentType.typePattern;
        JSON_MEDIA_TYPE = ClampUtils.parseContentType("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(AdsConfigLock jsonFactory, JsonAdapter jsonAdapter) {
        this.jsonFactory = jsonFactory;
        this.encoder = jsonAdapter;
    }

    @Override
    public final Object convert(Object obj) {
        Buffer2 buffer = new Buffer2();
        OutputStreamWriter out = new OutputStreamWriter(new SwitchingOutputStream(0, buffer), StandardCharsets.UTF_8);
        JsonWriterLike writer = this.jsonFactory.newJsonWriter(out);
        this.encoder.write(writer, obj);
        // The writer is closed before the buffer is read, so text still held in the character
        // writer reaches the buffer first.
        writer.close();
        ByteString byteString = buffer.readByteString(buffer.size);
        byteString.getClass();
        return new ContentSourceWrapper(JSON_MEDIA_TYPE, byteString);
    }
}
