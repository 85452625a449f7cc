// StateHolder5.readJson, moved out of StateHolder5: a copy of Retrofit's Gson response-body converter (convert) reading okhttp ResponseBody's private cached reader (ResponseSource.reader, as charStream() keeps it) over ResponseSource, a name for okhttp3.ResponseBody of the served okhttp jar; nothing calls readJson (`grep -rn "readJson(" src`: only this declaration) and no interface of StateHolder5 declares it, so it stays out of the build (left-out.txt).
package unnamed;

final class StateHolder5GsonConverterCopy {
    @Override
    public Object readJson(Object o) {
        ResponseSource response = (ResponseSource) o;
        SourceReader reader = response.reader;
        // The reader is cached on the response, so later reads reuse it. The charset falls back to
        // UTF-8 when there is no media type or it names no charset.
        if (reader == null) {
            ByteSource body = response.getBody();
            ContentType contentType = response.getMediaType();
            Charset charset;
            if (contentType == null) {
                charset = java.nio.charset.StandardCharsets.UTF_8;
            } else {
                charset = contentType.charset(java.nio.charset.StandardCharsets.UTF_8);
                if (charset == null) {
                    charset = java.nio.charset.StandardCharsets.UTF_8;
                }
            }
            reader = new SourceReader(body, charset);
            response.reader = reader;
        }
        JsonReaderLike2 jsonReader = new JsonReaderLike2(reader);
        jsonReader.setStrictness(2);
        Object result;
        try {
            JsonAdapter adapter = (JsonAdapter) this.state;
            result = adapter.read(jsonReader);
            // Content left after the value fails the read.
            if (jsonReader.peekToken() != 10) {
                throw new IoParseException("JSON document was not fully consumed.");
            }
        } finally {
            // The response is closed even when reading or parsing throws.
            response.close();
        }
        return result;
    }

}
