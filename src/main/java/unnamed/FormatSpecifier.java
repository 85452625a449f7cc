/*
 * Pairs a ConversionChar with format flags and an argument index, and formats a value by handing
 * value, conversion and flags to an ArgumentVisitor. A static table holds ten ready-made
 * default-flag instances per conversion.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends InsetsAnimationCallbackBase {
    /**
     * Maps each ConversionChar to an array of ten default-flag specifiers indexed by argument
     * index 0..9. It cannot be modified after class initialisation.
     */
    public static final Map specifiers;
    public final ConversionChar conversion;

    public FormatSpecifier(int index, ConversionChar conversion, FormatFlags flags2) {
        super(flags2, index);
        CertificateChainCleaner.checkNotNull(conversion, "format char");
        this.conversion = conversion;
        if (!flags2.isDefault()) {
            int code = conversion.code;
            if (flags2.shouldUpperCase()) {
                // Clearing bit 0x20 turns an ASCII lowercase letter into its uppercase form, so
                // 'x' (0x78) becomes 'X' (0x58).
                code &= 0xffdf;
            }

            StringBuilder builder = new StringBuilder("%");
            flags2.appendOptions(builder);
            builder.append((char) code);
        }
    }

    @Override
    public final void format(ArgumentVisitor formatter, Object value) {
        FormatFlags flags2 = (FormatFlags) this.flags;
        formatter.visit(value, this.conversion, flags2);
    }

    static {
        // Ten preset specifiers (indices 0..9) with default flags for every conversion
        EnumMap map = new EnumMap<>(ConversionChar.class);
        for (ConversionChar conversion : ConversionChar.values()) {
            FormatSpecifier[] specs = new FormatSpecifier[10];

            for (int index = 0; index < 10; ++index) {
                specs[index] = new FormatSpecifier(index, conversion, FormatFlags.DEFAULT);
            }

            map.put(conversion, specs);
        }

        specifiers = Collections.unmodifiableMap(map);
    }
}
