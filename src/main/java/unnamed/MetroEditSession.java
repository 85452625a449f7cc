package unnamed;

/**
 * A tile-edit session of the Metro board (MetroScreen.editSession): a drop that changes the board
 * marks it changed. This version opens no such session, so the field stays null.
 */
public final class MetroEditSession {
    public boolean changed;

    public void markChanged() {
        this.changed = true;
    }
}
