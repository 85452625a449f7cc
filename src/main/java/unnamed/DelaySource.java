package unnamed;

public interface DelaySource {
    Object delay(long time, Continuation continuation);

    Object waitFor(long time, Continuation continuation);
}
