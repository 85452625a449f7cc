package unnamed;

public final class KeyTemplateInfo extends Request2 {

    public final String typeUrl;
    public final OutputPrefixType outputPrefixType;

    public KeyTemplateInfo(String str, OutputPrefixType outputPrefixType) {
        this.typeUrl = str;
        this.outputPrefixType = outputPrefixType;
    }


    @Override
    public final boolean hasOutputPrefix() {
        return this.outputPrefixType != OutputPrefixType.RAW;
    }

    @Override
    public final String toString() {
        String outputPrefixTypeAsString;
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
