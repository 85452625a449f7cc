package unnamed;

/** A value stored under a name in a map that ConcatHelpers.putAndWrap fills. */
public interface MappedValue {
}
