/*
 * Binds one named value into a RequestParams builder as a header, query parameter or form field,
 * chosen by kind, and passes the overwrite flag through.
 */
package unnamed;

import java.util.Objects;

public final class FieldValueEncoder extends MiscUtils {
    public final String name;
    public final EmptyNode converter;
    public final boolean overwrite;
    /**
     * 0 selects a header, 1 a query parameter, and any other value a form field.
     */
    public final int kind;

    public FieldValueEncoder(int kind, String name, boolean overwrite) {
        super();
        this.kind = kind;
        // A null name fails at construction with a NullPointerException and the message "name ==
        // null".
        Objects.requireNonNull(name, "name == null");
        this.name = name;
        this.converter = EmptyNode.INSTANCE;
        this.overwrite = overwrite;
    }

    /**
     * A null value, or a toString() that returns null, adds nothing. Example: kind 1, name page
     * and value 3 call addQueryParam("page", "3", overwrite).
     */
    @Override
    public final void bindValue(RequestParams builder, Object value) {
        final int kind = this.kind;
        final String name = this.name;
        final boolean overwrite = this.overwrite;
        // The value is written in its toString() form; the kind picks the target
        switch (kind) {
            case 0:
                if (value != null) {
                    String text = value.toString();
                    if (text != null) {
                        builder.addHeader(name, text, overwrite);
                    }
                }
                return;
            case 1:
                if (value != null) {
                    String text = value.toString();
                    if (text != null) {
                        builder.addQueryParam(name, text, overwrite);
                    }
                }
                return;
            default:
                if (value != null) {
                    String text = value.toString();
                    if (text != null) {
                        builder.addFormField(name, text, overwrite);
                    }
                }
        }
    }
}
