// SessionState's fields, moved out of it: a copy of Glide's LoadPathCache (the shared no-path marker over a LoadPath/DecodePath descriptor, the ArrayMap cache and the key reference); TypeDescriptor/TypeBinding here have other forms and Glide keeps these internal; nothing reads EMPTY, counter or pending and nothing builds a SessionState (`grep -rn "new SessionState\|SessionState\.EMPTY\|\.pending\b" src`), so they stay out of the build (left-out.txt). EntitlementManager names SessionState for a static lastSession (licence code, LB).
package unnamed;

final class SessionStateGlideCopy {
    /**
     * Built once when the class loads and shared by every instance of this class.
     */
    public static final TypeDescriptor EMPTY = new TypeDescriptor(Object.class, Object.class, Object.class, Collections.singletonList(new TypeBinding(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new ConfigFactory(12), null)), null);
    public final ArrayMap2        counter = new ArrayMap2(0);
    public final AtomicReference pending = new AtomicReference();
}
