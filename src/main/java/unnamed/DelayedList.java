package unnamed;

import java.util.ArrayList;

/** The results a widget search has found, kept to be shown later. */
public final class DelayedList extends ArrayList {
}
