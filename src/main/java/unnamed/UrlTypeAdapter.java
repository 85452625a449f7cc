package unnamed;

import java.net.URL;

import lombok.SneakyThrows;

public class UrlTypeAdapter extends qu5 {
    @Override
    public final void write(JsonWriterLike jsonWriter, Object value) {
        URL url = (URL) value;
        // A null URL passes null to value; otherwise the external form is written.
        jsonWriter.value(url == null ? null : url.toExternalForm());
    }

    @Override
    @SneakyThrows
    public final Object read(JsonReaderLike2 jsonReader) {
        // 9 is the reader's token code for a JSON null
        int peek = jsonReader.peek();
        if (peek == 9) {
            jsonReader.skipValue();
            return null;
        }
        String nextString = jsonReader.nextString();
        // The literal text "null" also maps to null rather than a URL.
        if (nextString.equals("null")) {
            return null;
        }
        // Malformed text throws MalformedURLException, rethrown unchecked by SneakyThrows.
        return new URL(nextString);
    }
}
