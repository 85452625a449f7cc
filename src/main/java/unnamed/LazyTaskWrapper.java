package unnamed;

import java.io.File;

/**
 * Wraps a lazy value. Kind 1 produces a preferences file and checks its extension; any other
 * kind hands on the wrapped value unchanged.
 */
public final class LazyTaskWrapper implements LazyValue {
    public final int kind;
    public final LazyValue delegate;

    public LazyTaskWrapper(int kind, LazyValue delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        Object value = this.delegate.invoke();
        if (this.kind == 1) {
            File file = (File) value;
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String extension = dot < 0 ? "" : name.substring(dot + 1);
            if (!"preferences_pb".equals(extension)) {
                throw new IllegalStateException("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb");
            }
            File absolute = file.getAbsoluteFile();
            return absolute;
        }
        return value;
    }
}
