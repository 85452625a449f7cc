package unnamed;

/**
 * What a fast-scroll side bar hands its track touches and size changes to (set through
 * TrackThumbView.setTouchSink). The thumb reads the overlay views from the sink itself.
 */
public interface TouchSink {
}
