package unnamed;

import java.util.Locale;
import java.util.function.UnaryOperator;

/**
 * Rewrites a row title before it is shown: kind 1 upper-cases its first letter, as sheet menu
 * rows show them.
 */
public final class TextTransformer implements UnaryOperator {
    public final int kind;

    public TextTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object text) {
        if (!(text instanceof CharSequence) || ((CharSequence) text).length() == 0) {
            return text;
        }
        String value = text.toString();
        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
    }
}
