package unnamed;

/** One named step of a tracked job; its progress is reported against it. */
public final class ProgressStep {
    public final String name;

    public ProgressStep(String name) {
        this.name = name;
    }
}
