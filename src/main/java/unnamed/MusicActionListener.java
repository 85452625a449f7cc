package unnamed;

/**
 * Set on a music tile (TileView.setOnMusicAction) to take its media bar presses; TileView hands
 * the pressed action to the media controller of the MusicActionBridge behind it.
 */
public interface MusicActionListener {
}
