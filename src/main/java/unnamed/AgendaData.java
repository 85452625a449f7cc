package unnamed;

import java.util.List;

/**
 * The state of an agenda tile, the events it shows and how many more there are.
 */
public final class AgendaData {
    public final AgendaState state;
    public final List events;
    public final int count;

    public AgendaData(AgendaState state, List events, int count) {
        this.state = state;
        this.events = events;
        this.count = count;
    }
}
