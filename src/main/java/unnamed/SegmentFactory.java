/*
 * Singleton function reference that builds a new SemaphoreSegment from a segment id and the
 * previous segment.
 */
package unnamed;

public final class SegmentFactory extends FunctionReferenceBase implements BinaryFunction {
    public static final SegmentFactory INSTANCE = new SegmentFactory(2, SemaphoreKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Number and p1 a SemaphoreSegment or null; any other type throws
        // ClassCastException.
        long id = ((Number) p0).longValue();
        SemaphoreSegment prev = (SemaphoreSegment) p1;
        int i = SemaphoreKt.SEGMENT_SIZE;
        return new SemaphoreSegment(id, prev, 0);
    }

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
