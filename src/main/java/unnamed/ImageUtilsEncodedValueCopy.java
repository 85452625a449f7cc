// putEncodedValue(json, field, value) of ImageUtils, moved out of it: a protobuf-JSON field writer copy over obfuscated library types (dramerex.nw2 and TimeDefaults, which this version lacks); nothing calls it (`grep -rn "putEncodedValue" src`: this declaration only), so it stays out of the build (left-out.txt).
final class ImageUtilsEncodedValueCopy {
    public static final void putEncodedValue(final JsonObjectWrapper json, final dramerex.pr0 field, final dramerex.nw2 value) {
        // The property key is the field number written as a decimal string.
        json.addProperty(String.valueOf(field.getNumber()), TimeDefaults.format(value.a));
    }

}
