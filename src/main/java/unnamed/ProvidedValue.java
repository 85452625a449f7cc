package unnamed;

// The value AppUtils' provider hands out, a new one per get(); MultiHolder wraps each in a
// ValueWrapper.
public final class ProvidedValue {
}
