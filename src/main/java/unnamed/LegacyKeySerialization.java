/*
 * Key serialization wrapper around a KeyHolder that exposes its id requirement and parameters and
 * builds the output prefix bytes. toKeyData selects the prefix from the output prefix type: RAW
 * yields empty bytes, TINK a Tink-style prefix, LEGACY and CRUNCHY a crunchy prefix built from the
 * id requirement.
 */
package unnamed;

public final class LegacyKeySerialization extends IconEditHelper {
    public final KeyHolder keyHolder;

    public LegacyKeySerialization(KeyHolder keyHolder) {
        // Fails fast when the variant is missing.
        keyHolder.variant.ordinal();
        this.keyHolder = keyHolder;
    }

    public static void validateVariant(KeyHolder keyHolder) {
        // Performs the same null check as the constructor without building an object.
        keyHolder.variant.ordinal();
    }

    @Override // unnamed.IconEditHelper
    public final Integer getMaxItemCount() {
        return this.keyHolder.idRequirement;
    }

    @Override // unnamed.IconEditHelper
    public final KeyParameters getLayoutHelper() {
        KeyHolder keyHolder = this.keyHolder;
        // Parameters are paired with the output prefix type so both travel together.
        return new LegacyKeyParameters(keyHolder.parameters, keyHolder.outputPrefix);
    }

    public final ByteString4 toKeyData() {
        KeyHolder keyHolder = this.keyHolder;
        OutputPrefixType3 outputPrefixType3 = keyHolder.outputPrefix;
        Integer num = keyHolder.idRequirement;
        if (outputPrefixType3.equals(OutputPrefixType3.RAW)) {
            return ByteString4.copyFrom(new byte[0]);
        }
        if (outputPrefixType3.equals(OutputPrefixType3.TINK)) {
            return OutputPrefix.forTink(num);
        }
        if (outputPrefixType3.equals(OutputPrefixType3.LEGACY) || outputPrefixType3.equals(OutputPrefixType3.CRUNCHY)) {
            return OutputPrefix.forCrunchy(num);
        }
        // Other prefix types are reported and yield null rather than a prefix.
        ErrorReporter5.report("Unknown output prefix type");
        return null;
    }
}
