package unnamed;

/** Stand-in for the proto data store's (not served) future of one update's result. */
public final class UpdateFuture extends MenuHelper {
}
