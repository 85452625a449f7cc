/*
 * Holds one key entry: an identifier and its ByteString form, key data, a value type, an output
 * prefix type and an optional id requirement. create is the checked factory: it requires a RAW
 * prefix to have no id requirement and every other prefix type to have one, and derives the
 * ByteString from the identifier string.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeysetKeyEntry implements KeyMaterial {
    public final ByteString key;
    public final String keyId;
    public final ByteSequence keyData;
    public final ValueType valueType;
    public final Integer idRequirement;
    public final OutputPrefixType outputPrefix;

    /**
     * Does no checks; create applies the prefix and id rule.
     */
    public KeysetKeyEntry(String str, ByteString byteString, ByteSequence byteString2, ValueType valueType, OutputPrefixType outputPrefixType, Integer num) {
        this.keyId = str;
        this.key = byteString;
        this.keyData = byteString2;
        this.valueType = valueType;
        this.outputPrefix = outputPrefixType;
        this.idRequirement = num;
    }

    public static KeysetKeyEntry create(String str, ByteSequence byteString2, ValueType valueType, OutputPrefixType outputPrefixType, Integer num) throws GeneralSecurityException {
        // On either mismatch AppLogger.fail is called and, if that returns normally, null is
        // returned, so callers must handle a null result.
        if (outputPrefixType == OutputPrefixType.RAW) {
            if (num != null) {
                AppLogger.fail("Keys with output prefix type raw should not have an id requirement.");
                return null;
            }
        } else if (num == null) {
            AppLogger.fail("Keys with output prefix type different from raw should have an id requirement.");
            return null;
        }
        return new KeysetKeyEntry(str, ByteStringUtil.fromString(str), byteString2, valueType, outputPrefixType, num);
    }
}
