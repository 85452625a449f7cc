package unnamed;

/** The stats source a kind-5 TaggedHolder2 carries beside its report (NavigationFactory reads one from its provider); no member of it is called. */
public interface StatsSource {
}
