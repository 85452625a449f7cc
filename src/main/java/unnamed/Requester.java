package unnamed;

public interface Requester {
    Object request(String tag, ValueFunction compressed, ContinuationBase continuation);
}
