package unnamed;

import java.util.List;

/** Sends a call (a TaggedPair of kind 21: the caller and its request) through the interceptors. */
public interface CallDispatcher {
    void dispatch(List interceptors, TaggedPair call);
}
