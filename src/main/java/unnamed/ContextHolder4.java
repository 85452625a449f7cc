package unnamed;

import java.util.ArrayList;

/** What the font settings page holds: the font state, whose items grow as font lists arrive. */
public final class ContextHolder4 {
    public static final class FontState {
        public final ArrayList items = new ArrayList();
    }

    public final FontState fontState = new FontState();
}
