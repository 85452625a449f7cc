// IconLabelUtils.readMessageWithDepth, moved out of it: a copy of protobuf-javalite's package-private ArrayDecoders group/message decoding step (protobuf-javalite-3.22.3 is served); it casts to dramerex.hi1, an obfuscated MessageSchema the tree lacks. Nothing calls readMessageWithDepth, so it stays out of the build (left-out.txt).
package unnamed;

final class IconLabelUtilsProtobufCopy {
    /**
     * Parses a nested message through its schema inside the same depth limit that applies to
     * groups. The parsed message is left in intoParseState.objectValue for the caller.
     */
    public static int readMessageWithDepth(Object proto, MessageSchema5 target, byte[] bytes, int tag, int limit,
                                           int bufferPosition, ParseRegisters intoParseState) {
        final dramerex.hi1 targetSchema = (dramerex.hi1) target;
        if (++intoParseState.depth >= 100) {
            AppLogger.logError("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            return 0;
        } else {
            int result =
                    targetSchema.a(proto, bytes, tag, limit, bufferPosition, intoParseState);
            --intoParseState.depth;
            intoParseState.objectValue = proto;
            return result;
        }
    }
}
