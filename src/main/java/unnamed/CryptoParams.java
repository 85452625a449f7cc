package unnamed;

/**
 * Any field here can be null if building threw, so readers must check before use.
 */
public abstract class CryptoParams {
    public static final KeyTemplate firstKeyTemplate;
    public static final KeyTemplate secondKeyTemplate;
    public static final KeyTemplate thirdKeyTemplate;
    public static final KeyTemplate fourthKeyTemplate;
    public static final KeyTemplate fifthKeyTemplate;
    public static final KeyTemplate sixthKeyTemplate;
    public static final KeyTemplate seventhKeyTemplate;
    public static final EcParams firstEcParams;
    public static final EcParams secondEcParams;
    public static final EcParams thirdEcParams;
    public static final SpecParams firstSpecParams;
    public static final SpecParams secondSpecParams;

    static {
        // 3072 goes to the first two EcParams and the first SpecParams; 4096 goes to the third
        // EcParams and the second SpecParams.
        Integer nineteenth = 4096;
        Integer secondLast = 3072;
        // On failure the remaining parameters stay null.
        KeyTemplate firstKey = null;
        KeyTemplate secondKey = null;
        KeyTemplate thirdKey = null;
        KeyTemplate fourthKey = null;
        KeyTemplate fifthKey = null;
        KeyTemplate sixthKey = null;
        KeyTemplate seventhKey = null;
        EcParams firstEc = null;
        EcParams secondEc = null;
        EcParams thirdEc = null;
        SpecParams firstSpec = null;
        SpecParams secondSpec = null;
        try {
            // Each template starts from a fresh builder, so no setting carries over from the
            // previous one.
            TaggedHolder b = KeyTemplate.builder();
            b.second = OutputPrefixType.STANDARD;
            b.first = EcCurve.SMALL;
            b.third = TokenRequest.DEFAULT;
            b.fourth = OutputVariant.DEFAULT;
            firstKey = b.buildEcdsaParameters();

            b = KeyTemplate.builder();
            b.second = OutputPrefixType.EXTENDED;
            b.first = EcCurve.MEDIUM;
            b.third = TokenRequest.DEFAULT;
            b.fourth = OutputVariant.DEFAULT;
            secondKey = b.buildEcdsaParameters();

            b = KeyTemplate.builder();
            b.second = OutputPrefixType.EXTENDED;
            b.first = EcCurve.LARGE;
            b.third = TokenRequest.DEFAULT;
            b.fourth = OutputVariant.DEFAULT;
            thirdKey = b.buildEcdsaParameters();

            // Setter order differs from the blocks above, but each block still sets all four
            // fields.
            b = KeyTemplate.builder();
            b.third = TokenRequest.ALTERNATE;
            b.first = EcCurve.SMALL;
            b.second = OutputPrefixType.STANDARD;
            b.fourth = OutputVariant.DEFAULT;
            fourthKey = b.buildEcdsaParameters();

            b = KeyTemplate.builder();
            b.third = TokenRequest.ALTERNATE;
            b.first = EcCurve.MEDIUM;
            b.second = OutputPrefixType.EXTENDED;
            b.fourth = OutputVariant.DEFAULT;
            fifthKey = b.buildEcdsaParameters();

            b = KeyTemplate.builder();
            b.third = TokenRequest.ALTERNATE;
            b.first = EcCurve.SMALL;
            b.second = OutputPrefixType.STANDARD;
            // Same as the fourth template except for the output variant.
            b.fourth = OutputVariant.ALTERNATE;
            sixthKey = b.buildEcdsaParameters();

            b = KeyTemplate.builder();
            b.second = OutputPrefixType.EXTENDED;
            b.first = EcCurve.LARGE;
            // Same as the third template except for the token request.
            b.third = TokenRequest.ALTERNATE;
            b.fourth = OutputVariant.DEFAULT;
            seventhKey = b.buildEcdsaParameters();

            EcParamsBuilder eb = EcParams.builder();
            eb.curveType = CurveType.STANDARD;
            eb.keySize = secondLast;
            eb.exponent = EcParams.DEFAULT_EXPONENT;
            eb.encoding = SignatureEncoding.DEFAULT;
            firstEc = eb.build();

            eb = EcParams.builder();
            eb.curveType = CurveType.STANDARD;
            eb.keySize = secondLast;
            eb.exponent = EcParams.DEFAULT_EXPONENT;
            // Same as the first EcParams except for the encoding.
            eb.encoding = SignatureEncoding.ALTERNATE;
            secondEc = eb.build();

            eb = EcParams.builder();
            eb.curveType = CurveType.EXTENDED;
            eb.keySize = nineteenth;
            eb.exponent = EcParams.DEFAULT_EXPONENT;
            eb.encoding = SignatureEncoding.DEFAULT;
            thirdEc = eb.build();

            SpecParamsBuilder sb = SpecParams.builder();
            // Both kinds always get the same value.
            sb.secondaryKind = sb.primaryKind = SpecKind.STANDARD;
            // Length 32 pairs with key size 3072 here; the second spec pairs 64 with 4096.
            sb.setLength(32);
            sb.keySize = secondLast;
            sb.exponent = SpecParams.DEFAULT_EXPONENT;
            sb.format = PointFormat.DEFAULT;
            firstSpec = sb.build();

            sb = SpecParams.builder();
            sb.secondaryKind = sb.primaryKind = SpecKind.EXTENDED;
            sb.setLength(64);
            sb.keySize = nineteenth;
            sb.exponent = SpecParams.DEFAULT_EXPONENT;
            sb.format = PointFormat.DEFAULT;
            secondSpec = sb.build();
        } catch (Exception e) {
            // The error is reported, not rethrown, so class initialization still completes.
            ErrorReporter3.report(e);
        }
        // Assigned after the catch so each final field is set exactly once. Values built before a
        // failure are kept.
        firstKeyTemplate = firstKey;
        secondKeyTemplate = secondKey;
        thirdKeyTemplate = thirdKey;
        fourthKeyTemplate = fourthKey;
        fifthKeyTemplate = fifthKey;
        sixthKeyTemplate = sixthKey;
        seventhKeyTemplate = seventhKey;
        firstEcParams = firstEc;
        secondEcParams = secondEc;
        thirdEcParams = thirdEc;
        firstSpecParams = firstSpec;
        secondSpecParams = secondSpec;
    }
}
