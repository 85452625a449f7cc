/*
 * Value setter that binds incoming data under a fixed class through the context's binder.
 */
package unnamed;

public final class ClassValueSetter extends MiscUtils {
    public final Class fieldType;

    public ClassValueSetter(Class cls) {
        this.fieldType = cls;
    }

    @Override
    public final void bindValue(BindContext context, Object data) {
        context.binder.bind(this.fieldType, data);
    }
}
