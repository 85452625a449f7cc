/*
 * Key parameters named by a type URL and an output prefix type. Equality and hashing use both
 * fields, and only the RAW prefix means keys need no ID.
 */
package unnamed;

public final class KeyTemplateInfo extends KeyParameters {

    public final String typeUrl;
    public final OutputPrefixType3 outputPrefixType;

    public KeyTemplateInfo(String str, OutputPrefixType3 outputPrefixType) {
        this.typeUrl = str;
        this.outputPrefixType = outputPrefixType;
    }


    @Override
    public final boolean hasIdRequirement() {
        // Every prefix type but RAW, including unknown ones, reports that an ID is required.
        return this.outputPrefixType != OutputPrefixType3.RAW;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeyTemplateInfo)) {
            return false;
        }
        KeyTemplateInfo other = (KeyTemplateInfo) o;
        // typeUrl must not be null, or this call throws NullPointerException.
        return this.typeUrl.equals(other.typeUrl) && this.outputPrefixType == other.outputPrefixType;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal templates share a hash.
        return java.util.Objects.hash(this.typeUrl, this.outputPrefixType);
    }

    @Override
    public final String toString() {
        String outputPrefixTypeAsString;
        // The label comes from the ordinal, not the constant's name: 1 TINK, 2 LEGACY, 3 RAW, 4
        // CRUNCHY, anything else UNKNOWN, so reordering the enum changes the output.
        int ordinal = this.outputPrefixType.ordinal();
        if (ordinal == 1) {
            outputPrefixTypeAsString = "TINK";
        } else if (ordinal == 2) {
            outputPrefixTypeAsString = "LEGACY";
        } else if (ordinal != 3) {
            outputPrefixTypeAsString = ordinal != 4 ? "UNKNOWN" : "CRUNCHY";
        } else {
            outputPrefixTypeAsString = "RAW";
        }
        return ConcatHelpers.buildFive("(typeUrl=", this.typeUrl, ", outputPrefixType=", outputPrefixTypeAsString, ")").toString();
    }

}
