package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The live content a metro tile shows over its static face, filled in by the tile's data source:
 * the app's current notifications, the agenda state with its upcoming events (and whether the
 * user hid them), or the people shown on a people tile. Fields a tile does not use stay empty or
 * null.
 */
public final class TileLiveData {
    public final List notifications = new ArrayList();
    public AgendaState state;
    public final List events = new ArrayList();
    public boolean eventsHidden;
    public PeopleData people;
}
