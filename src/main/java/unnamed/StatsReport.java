package unnamed;

/** The stats report a kind-5 TaggedHolder2 carries beside its stats source; no member of it is called. */
public interface StatsReport {
}
