package unnamed;

/** A metro music tile's media bar presses, handed to its screen's media source. */
public final class MusicActionBridge implements MusicActionListener {
    public final MetroScreen host;

    public MusicActionBridge(MetroScreen host) {
        this.host = host;
    }
}
