package unnamed;

import java.util.function.Consumer;

/**
 * Opens or closes the start menu in a desk preview's ImageOptions.
 */
public final class StartMenuOpenUpdate implements Consumer {
    public final boolean open;

    public StartMenuOpenUpdate(boolean open) {
        this.open = open;
    }

    @Override
    public void accept(Object value) {
        ((ImageOptions) value).deskStartMenuOpen = open;
    }
}
