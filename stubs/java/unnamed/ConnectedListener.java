package unnamed;

/** Stand-in for Play services' client connection callbacks (play-services-base is no dependency here). */
public interface ConnectedListener {
}
