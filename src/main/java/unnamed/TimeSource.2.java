package unnamed;

public interface TimeSource {
    Object delay(long time, Continuation continuation);

    Object waitFor(long time, Continuation continuation);
}
