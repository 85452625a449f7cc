package unnamed;

import java.io.Serializable;
import java.util.Objects;
import java.util.regex.Pattern;

// Serializable form of CompiledPattern: keeps pattern and flags and recompiles on deserialization.
public final class SerializedPattern implements Serializable
{
    public final String pattern;
    public final int flags;
    private static final long serialVersionUID = 0;

    public SerializedPattern(String pattern, int flags)
    {
        this.pattern = pattern;
        this.flags = flags;
    }

    private final Object readResolve()
    {
        return new CompiledPattern(Objects.requireNonNull(Pattern.compile(pattern, flags)));
    }
}
