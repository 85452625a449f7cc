package unnamed;

/** One time of the metro desktop's schedule: when it falls and whether it is on. */
public final class ScheduleEntry {
    public long time;
    public boolean enabled;
}
