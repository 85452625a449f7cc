package unnamed;

/** What a ResultPublisher sends on: either a known item count or none. */
public abstract class CountState {
}
