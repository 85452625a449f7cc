package unnamed;

/** Stand-in for Play services' client connection-failure listener (play-services-base is no dependency here). */
public interface FailedListener {
}
