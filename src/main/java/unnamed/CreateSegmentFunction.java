/*
 * Adapts the createSegment function to a two-argument function object, so code that expects a fold
 * operation can create a SemaphoreSegment from an id and the segment before it.
 */
package unnamed;

public final class CreateSegmentFunction
        extends FunctionReference
        implements FoldOperation {
    /**
     * A single shared instance; it has no state of its own.
     */
    public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, SemaphoreSettings.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Number) obj).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) obj2;
        // The numeric argument is narrowed to a long id, and the new segment links back to the
        // previous one.
        return new SemaphoreSegment(longValue, prev, 0);
    }

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
