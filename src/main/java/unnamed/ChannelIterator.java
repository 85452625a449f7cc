package unnamed;

/**
 * Iterates a channel's elements: hasNext suspends (answers COROUTINE_SUSPENDED and resumes the
 * continuation later) until an element arrives or the channel closes; next takes that element.
 */
public interface ChannelIterator {
    Object hasNext(Continuation continuation);

    Object next();
}
