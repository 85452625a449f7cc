package unnamed;

/**
 * A piece of work that the event store runs as one critical section (EventStore.runTask / post);
 * returns its result.
 */
public interface ResultTask2 {
    Object execute();
}
