package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.HashMap;

/**
 * The consent server's answer: the consent status, whether privacy options must be offered, the
 * form to show if any, and the raw body when the answer came in a header.
 */
public final class ConsentResponse {
    public final HashMap<String, Object> values = new HashMap<>();
    public int consentStatus;
    public int privacyOptionsRequirement;
    public Object formInfo;
    public String body;

    /**
     * Reads the top-level fields of the answer; nested objects and arrays are skipped.
     */
    public static ConsentResponse parse(JsonReader reader) throws IOException {
        ConsentResponse response = new ConsentResponse();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            switch (token) {
                case NUMBER:
                    response.values.put(name, reader.nextLong());
                    break;
                case STRING:
                    response.values.put(name, reader.nextString());
                    break;
                case BOOLEAN:
                    response.values.put(name, reader.nextBoolean());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        response.consentStatus = intValue(response.values.get("consent_status"));
        response.privacyOptionsRequirement = intValue(response.values.get("privacy_options_requirement_status"));
        response.formInfo = response.values.get("form_url");
        return response;
    }

    private static int intValue(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
