/*
 * Wraps prefixed key parameters, checks on construction that they have a variant, and derives the
 * output prefix bytes, the ID requirement and a key template from them.
 */
package unnamed;

public final class OutputPrefixKeyHolder extends BundleUtils {

    public final PrefixedKeyParameters parameters;

    public OutputPrefixKeyHolder(PrefixedKeyParameters parameters) {
        checkPrefixType(parameters);
        this.parameters = parameters;
    }

    // Rejects parameters without a variant.
    public static void checkPrefixType(PrefixedKeyParameters parameters) {
        // ordinal() throws NullPointerException when the variant is null, which stops the
        // constructor before any field is set.
        parameters.variant.ordinal();
    }

    /**
     * RAW gives an empty prefix, TINK uses the Tink form, and LEGACY and CRUNCHY share the Crunchy
     * form; any other type is passed to AppLogger.fail and null is returned.
     */
    public final ByteString buildPrefix() {
        PrefixedKeyParameters parameters = this.parameters;
        OutputPrefixType3 outputPrefixType = parameters.outputPrefixType;
        Integer idRequirement = parameters.idRequirement;
        if (outputPrefixType.equals(OutputPrefixType3.RAW)) {
            return ByteString.copyFrom(new byte[0]);
        }
        if (outputPrefixType.equals(OutputPrefixType3.TINK)) {
            return ByteString.copyFrom(OutputPrefix.forTink(idRequirement).toByteArray());
        }
        if (outputPrefixType.equals(OutputPrefixType3.LEGACY) || outputPrefixType.equals(OutputPrefixType3.CRUNCHY)) {
            return ByteString.copyFrom(OutputPrefix.forCrunchy(idRequirement).toByteArray());
        }
        AppLogger.fail("Unknown output prefix type");
        return null;
    }

    @Override
    public final Integer getIdRequirement() {
        return this.parameters.idRequirement;
    }

    @Override
    public final KeyParameters getKeyData() {
        PrefixedKeyParameters parameters = this.parameters;
        // Each call builds a new KeyTemplateInfo from the key value and the prefix type.
        return new KeyTemplateInfo(parameters.keyValue, parameters.outputPrefixType);
    }
}
