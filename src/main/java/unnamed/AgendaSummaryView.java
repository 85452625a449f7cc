package unnamed;

/**
 * A view that shows a one-line summary of the coming calendar events.
 */
public interface AgendaSummaryView {
    void setAgendaSummary(CharSequence summary);
}
