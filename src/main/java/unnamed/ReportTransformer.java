package unnamed;

/** Turns a crash report into the form its transport sends. */
public interface ReportTransformer {
    Object apply(Object report);
}
