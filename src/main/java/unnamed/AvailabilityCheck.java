package unnamed;

/** Answers whether the thing an availability check looks at is there (MultiTaskAction.reportState). */
public interface AvailabilityCheck {
    boolean isAvailable();
}
