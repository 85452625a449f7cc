// AppUtils3.parseReader and parseString, moved out of them: a copy of gson's JsonParser.parseReader/parseString (lenient parse of one value, strictness restored in finally) over the tree's gson copy (JsonTokenReader, JsonElement, JsonParseError) and its missing Streams.parse step (CommonHelpers.parseJson); gson itself is served (com.google.gson.JsonParser, which the program's other callers use), and `grep -rn "AppUtils3.parseString\|AppUtils3.parseReader" src` finds no caller (s12 GS noted the same), so they stay out of the build (left-out.txt).
package unnamed;

final class AppUtils3GsonCopy {
    /**
     * A strictness of 2 is lowered to 1 for this parse, and the original value is restored in
     * finally, even on error. StackOverflowError and OutOfMemoryError become JsonParseError.
     */
    public static JsonElement parseReader(JsonTokenReader reader) {
        int strictness = reader.strictness;
        if (strictness == 2) {
            reader.strictness = 1;
        }
        try {
            return CommonHelpers.parseJson(reader);
        } catch (StackOverflowError | OutOfMemoryError e) {
            throw new JsonParseError("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setStrictness(strictness);
        }
    }

    public static JsonElement parseString(String json) {
        StringReader reader = new StringReader(json);
        try {
            JsonTokenReader jsonReader = new JsonTokenReader(reader);
            // A JsonNullNode result is returned without checking for trailing content.
            JsonElement element = parseReader(jsonReader);
            // 10 is the end-of-document token
            if (!(element instanceof JsonNullNode) && jsonReader.peekToken() != 10) {
                throw new JsonSyntaxError("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonError | NumberFormatException e) {
            throw new JsonSyntaxError(e);
        } catch (IOException e) {
            throw new JsonIoError(e);
        }
    }
}
