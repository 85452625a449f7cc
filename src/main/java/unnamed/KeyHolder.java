package unnamed;

import java.security.GeneralSecurityException;

/**
 * A key in its serialized form: the key proto's type URL and bytes, the kind of key material
 * (variant), the output prefix type and the id the prefix needs (none for RAW). parameters is the
 * type URL the legacy key's parameters are read under.
 */
public final class KeyHolder implements KeySerializationBase {
    public final String typeUrl;
    public final ByteSequence value;
    public final Enum variant;
    public final OutputPrefixType3 outputPrefix;
    public final Integer idRequirement;
    public final String parameters;

    private KeyHolder(String typeUrl, ByteSequence value, Enum variant, OutputPrefixType3 outputPrefix, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.variant = variant;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
        this.parameters = typeUrl;
    }

    /** A RAW key has no id requirement; every other prefix type needs one. */
    public static KeyHolder create(String typeUrl, ByteSequence value, Enum variant, OutputPrefixType3 outputPrefix,
                                   Integer idRequirement) throws GeneralSecurityException {
        if (outputPrefix == OutputPrefixType3.RAW) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (idRequirement == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        return new KeyHolder(typeUrl, value, variant, outputPrefix, idRequirement);
    }
}
