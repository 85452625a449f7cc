package unnamed;

import java.util.List;

/**
 * What the people tile shows: its state (1 off, 2 no contacts permission, 3 no contacts, 4
 * showing), whether the contacts are the user's chosen ones rather than the starred ones, the
 * contacts, which contact each grid cell shows (-1 for none), the spotlight cell and contact
 * (-1 when there is none) and the contact in focus, which a tap opens.
 */
public final class PeopleData {
    public final int state;
    public final boolean chosen;
    public final List people;
    public final int[] cells;
    public final int spotlightCell;
    public final int spotlightPerson;
    public final int currentPerson;

    public PeopleData(int state, boolean chosen, List people, int[] cells, int spotlightCell,
                      int spotlightPerson, int currentPerson) {
        this.state = state;
        this.chosen = chosen;
        this.people = people;
        this.cells = cells;
        this.spotlightCell = spotlightCell;
        this.spotlightPerson = spotlightPerson;
        this.currentPerson = currentPerson;
    }
}
